/*
 * Error handler for a risk-check request that ignores all errors; the activity is not stored.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NoopErrorListener implements Response.ErrorListener {
    NoopErrorListener(RiskCheckActivity activity) {
    }

    public final void onErrorResponse(VolleyError volleyError) {
    }
}
