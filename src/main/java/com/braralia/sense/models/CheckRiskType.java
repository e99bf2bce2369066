/*
 * Holds a risk type's id, numeric code and display name; code stays 0 if it is never set.
 */
package com.braralia.sense.models;

/**
 * 风险类型：code 为 10001、10002 或 10003
 */
public class CheckRiskType {
    private String id;
    private int code;
    private String displayName;

    public String getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }
}
