/*
 * A feedback body with the user id, the text and a type string; all three are fixed at
 * construction.
 */
package com.braralia.sense.models;

/**
 * 意见反馈
 */
public class FeedbackRequest {
    private String userId;
    private String content;
    private String type;

    public FeedbackRequest(String userId, String content, String type) {
        this.userId = userId;
        this.content = content;
        this.type = type;
    }
}
