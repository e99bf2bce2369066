/*
 * Holds one account type string, set only by the constructor; nothing in the class reads it back.
 */
package com.braralia.sense.models;

/**
 * 账号类型：email、mobile 或 sina
 */
public class AccountType {
    private String type;

    public AccountType(String type) {
        this.type = type;
    }
}
