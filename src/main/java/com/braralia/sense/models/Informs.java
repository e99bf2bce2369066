/*
 * Wraps a list of Inform messages behind a getter and setter. The list is null until it is set.
 */
package com.braralia.sense.models;

import java.util.ArrayList;

/**
 * 所有消息实体
 */
public class Informs {

    private ArrayList<Inform> informs;

    public ArrayList<Inform> getInforms() {
        return informs;
    }

    public void setInforms(ArrayList<Inform> informs) {
        this.informs = informs;
    }
}
