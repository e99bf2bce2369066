/*
 * Holds an avatar URL that only this getter reads; nothing in the class sets it.
 */
package com.braralia.sense.models;

/**
 * 头像地址
 */
public class AvatarResponse {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
