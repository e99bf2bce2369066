/*
 * Holds one message's text and time; both are fixed at construction and can only be read after
 * that.
 */
package com.braralia.sense.models;

/**
 * 一条消息
 */
public class Inform {
    private String content;
    private String time;

    public Inform(String content, String time) {
        this.content = content;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
