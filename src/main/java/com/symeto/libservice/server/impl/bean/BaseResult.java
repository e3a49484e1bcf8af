package com.symeto.libservice.server.impl.bean;

/** Every server answer: {"code":0,"msg":"","data":...}; a non-zero code is a refusal with its message. */
public class BaseResult<T> {
    public int code;
    public String msg;
    public T data;
}
