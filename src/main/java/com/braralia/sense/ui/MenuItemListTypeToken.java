/*
 * Gson type token that captures ArrayList<MenuItem>, so that a JSON array can be read back with
 * its element type.
 */
package com.braralia.sense.ui;

import com.braralia.sense.models.MenuItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class MenuItemListTypeToken extends TypeToken<ArrayList<MenuItem>> {
    MenuItemListTypeToken(RiskCheckActivity riskCheckActivity) {
    }
}
