/*
 * Holds one operation: an internal name and the text shown for it.
 */
package com.braralia.sense.models;

/**
 * 扣分项的一个操作
 */
public class Operation {
    private String name;
    private String displayName;

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }
}
