package com.braralia.sense.ui;

import com.braralia.sense.models.MenuItem;

import java.util.ArrayList;

/**
 * Subclassing with a concrete type argument keeps ArrayList<MenuItem> readable at runtime through
 * the generic superclass.
 */
final class MenuItemListTypeToken extends com.c.a.c.a_2<ArrayList<MenuItem>> {
    MenuItemListTypeToken(RiskCheckActivity riskCheckActivity) {
    }
}
