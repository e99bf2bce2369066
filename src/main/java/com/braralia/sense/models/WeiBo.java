/*
 * Holds a Weibo uid and token, both fixed at construction; there are no getters.
 */
package com.braralia.sense.models;

/**
 * 微博授权结果：绑定微博时提交
 */
public class WeiBo {
    private String uid;
    private String token;

    public WeiBo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }
}
