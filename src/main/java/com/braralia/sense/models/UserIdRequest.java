/*
 * A body that carries only the user id; startCheck sends it in the signed POST that starts a
 * check.
 */
package com.braralia.sense.models;

/**
 * 只带用户 id 的请求体
 */
public class UserIdRequest {
    private String userId;

    public UserIdRequest(String userId) {
        this.userId = userId;
    }
}
