/*
 * Wraps the list of ReminderItem safety reminders. getReminderItems returns null until a list is
 * set.
 */
package com.braralia.sense.models;

import java.util.ArrayList;

/**
 * 安全提醒
 */
public class ReminderItems {
    private ArrayList<ReminderItem> reminderItems;

    public ArrayList<ReminderItem> getReminderItems() {
        return reminderItems;
    }

    public void setReminderItems(ArrayList<ReminderItem> reminderItems) {
        this.reminderItems = reminderItems;
    }
}
