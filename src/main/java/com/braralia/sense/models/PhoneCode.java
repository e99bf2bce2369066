/*
 * Holds a verification code with the phone number it was sent to; both are set only by the
 * constructor.
 */
package com.braralia.sense.models;

/**
 * 手机验证码
 */
public class PhoneCode {
    private String code;
    private String mobile;

    public PhoneCode(String code, String mobile) {
        this.code = code;
        this.mobile = mobile;
    }
}
