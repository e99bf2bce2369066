/*
 * Holds a verification code with the email it was sent to; both are set only by the constructor.
 */
package com.braralia.sense.models;

/**
 * 邮箱验证码
 */
public class EmailCode {
    private String code;
    private String email;

    public EmailCode(String code, String email) {
        this.code = code;
        this.email = email;
    }
}
