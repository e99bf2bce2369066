/*
 * The body of ignoreItem's signed PUT; the catalog id travels in the path, so only the user id
 * goes here.
 */
package com.braralia.sense.models;

/**
 * 忽略风险项
 */
public class IgnoreRequest {
    private String userId;

    public IgnoreRequest(String userId) {
        this.userId = userId;
    }
}
