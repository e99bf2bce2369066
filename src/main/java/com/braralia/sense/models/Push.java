/*
 * Holds a push message's key and its list of arguments; nothing in the class sets either field.
 */
package com.braralia.sense.models;

import java.util.ArrayList;

/**
 * 推送消息：key 与参数
 */
public class Push {
    private String key;
    private ArrayList<String> args;

    public String getKey() {
        return key;
    }

    public ArrayList<String> getArgs() {
        return args;
    }
}
