/*
 * Volley error listener that drops every failed response; the host view passed in is not kept.
 */
package com.braralia.sense.widget;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class IgnoreErrorListener implements Response.ErrorListener {
    IgnoreErrorListener(RiskCheckHeaderView host) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
