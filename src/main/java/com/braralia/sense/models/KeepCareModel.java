/*
 * Holds the care option as a String, given at construction and replaceable through setIsKeepCare.
 * No value is checked.
 */
package com.braralia.sense.models;

/**
 * 关心选项
 */
public class KeepCareModel {

    private String isKeepCare;

    public KeepCareModel(String isKeepCare) {
        this.isKeepCare = isKeepCare;
    }

    public String getIsKeepCare() {
        return isKeepCare;
    }

    public void setIsKeepCare(String isKeepCare) {
        this.isKeepCare = isKeepCare;
    }
}
