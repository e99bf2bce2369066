package com.braralia.sense.models;

/**
 * 关心选项
 */
public class KeepCareModel {

    private String isKeepCare;

    /**
     * The flag is kept as a String and is stored exactly as passed.
     */
    public KeepCareModel(String para) {
        this.isKeepCare = para;
    }

    public String getIsKeepCare() {
        return isKeepCare;
    }

    public void setIsKeepCare(String isKeepCare) {
        this.isKeepCare = isKeepCare;
    }
}
