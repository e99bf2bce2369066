/*
 * Holds one email address, set only by the constructor; there is no getter.
 */
package com.braralia.sense.models;

/**
 * 邮箱
 */
public class Email {
    private String email;

    public Email(String email) {
        this.email = email;
    }
}
