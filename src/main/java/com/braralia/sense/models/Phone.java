/*
 * Holds one phone number, set only by the constructor; there is no getter.
 */
package com.braralia.sense.models;

/**
 * 手机号
 */
public class Phone {
    private String mobile;

    public Phone(String mobile) {
        this.mobile = mobile;
    }
}
