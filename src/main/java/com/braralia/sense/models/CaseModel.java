/*
 * Holds a case's text, its source and a suggestion; nothing in the class sets these fields, so
 * they are filled from outside.
 */
package com.braralia.sense.models;

/**
 * 风险类型的案例与建议
 */
public class CaseModel {
    private String content;
    private String from;
    private String suggest;

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public String getSuggest() {
        return suggest;
    }
}
