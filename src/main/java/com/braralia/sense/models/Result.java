/*
 * Carries one boolean result, which stays false until setResult is called.
 */
package com.braralia.sense.models;

/**
 * 结果实体
 */
public class Result {

    boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
