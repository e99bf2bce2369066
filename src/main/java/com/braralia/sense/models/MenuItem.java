/*
 * Holds one entry of the stored menu list; applyMenu maps type to an account row and uses name as
 * that row's hint.
 */
package com.braralia.sense.models;

/**
 * 菜单配置的一项：type 为 email、mobile 或 sina，name 为显示的名称
 */
public class MenuItem {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
