/*
 * Holds one pending deduction: its id, the id of its catalog, its text and the operations that can
 * be applied to it. Nothing in the class sets these fields.
 */
package com.braralia.sense.models;

import java.util.ArrayList;

/**
 * 一条待处理的扣分项
 */
public class DeductionItem {
    private String id;
    private String catalogId;
    private String content;
    private ArrayList<Operation> operations;

    public String getId() {
        return id;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<Operation> getOperations() {
        return operations;
    }
}
