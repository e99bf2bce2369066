/*
 * Bundles an ignored item with a time, a status code, and the risk type's name and id; all five
 * are fixed at construction. Only the item and the two risk-type fields have getters, so time and
 * status cannot be read through this class.
 */
package com.braralia.sense.models;

/**
 * 已忽略的风险项，保存在安全提醒里
 */
public class ReminderItem {
    private CheckItem checkItem;
    private String time;
    private int status;
    private String riskType;
    private String riskTypeId;

    public ReminderItem(CheckItem checkItem, String time, int status, String riskType, String riskTypeId) {
        this.checkItem = checkItem;
        this.time = time;
        this.status = status;
        this.riskType = riskType;
        this.riskTypeId = riskTypeId;
    }

    public CheckItem getCheckItem() {
        return checkItem;
    }

    public String getRiskType() {
        return riskType;
    }

    public String getRiskTypeId() {
        return riskTypeId;
    }
}
