/*
 * Wraps the list of DeductionItem entries, which is null until setDeduction stores one.
 */
package com.braralia.sense.models;

import java.util.ArrayList;

/**
 * 扣分项
 */
public class Deduction  {

    ArrayList<DeductionItem> deduction;

    public ArrayList<DeductionItem> getDeduction() {
        return deduction;
    }

    public void setDeduction(ArrayList<DeductionItem> deduction) {
        this.deduction = deduction;
    }
}
