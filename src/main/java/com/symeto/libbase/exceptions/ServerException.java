package com.symeto.libbase.exceptions;

/** A server answer with a non-zero code; the message is the server's text. */
public class ServerException extends RuntimeException {
    private final int mCode;

    public ServerException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
