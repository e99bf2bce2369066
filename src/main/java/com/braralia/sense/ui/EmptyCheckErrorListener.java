/*
 * Error handler for a risk-check request that ignores every error; the activity argument is not
 * stored.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyCheckErrorListener implements Response.ErrorListener {
    EmptyCheckErrorListener(RiskCheckActivity activity) {
    }

    public final void onErrorResponse(VolleyError volleyError) {
    }
}
