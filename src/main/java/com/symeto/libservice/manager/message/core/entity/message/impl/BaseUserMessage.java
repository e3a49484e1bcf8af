/*
 * Holds a user's display fields (head URL, nickname, sex and birthday), all set together by the
 * single constructor and left public and writable afterwards.
 */
package com.symeto.libservice.manager.message.core.entity.message.impl;

public class BaseUserMessage {
    public String headUrl;
    public String nickname;
    public int sex;
    public long birthday;

    public BaseUserMessage(String headUrl, String nickname, int sex, long birthday) {
        this.headUrl = headUrl;
        this.nickname = nickname;
        this.sex = sex;
        this.birthday = birthday;
    }
}
