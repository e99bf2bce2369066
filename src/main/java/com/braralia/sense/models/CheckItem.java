/*
 * Holds one exposed item: its id, a Value with the exposed text and its coordinates, a list of
 * previews, and a suggestion. Nothing in the class sets these fields, so each stays null or zero
 * until it is filled from outside.
 */
package com.braralia.sense.models;

import java.util.ArrayList;

/**
 * 单个风险项：暴露的信息、地点、预览与建议
 */
public class CheckItem {
    private String id;
    private Value value;
    private ArrayList<Preview> previews;
    private String suggest;

    public String getId() {
        return id;
    }

    public Value getValue() {
        return value;
    }

    public ArrayList<Preview> getPreviews() {
        return previews;
    }

    public String getSuggest() {
        return suggest;
    }

    /**
     * 暴露的内容与所在位置；lat 与 lng 都为 0 表示没有位置
     */
    public static class Value {
        private String value;
        /**
         * If these are never set they stay 0.0, which is the same as the no-position case
         * described above.
         */
        private double lat;
        private double lng;

        public String getValue() {
            return value;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
