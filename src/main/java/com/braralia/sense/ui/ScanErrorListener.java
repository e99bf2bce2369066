/*
 * Error handler for the scan-start request that still starts polling by posting the poll runnable.
 * On a 401 reply it instead shows the failure view, removes that runnable again, and opens login
 * unless the activity is finishing.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ScanErrorListener implements Response.ErrorListener {
    private RiskCheckActivity activity;

    ScanErrorListener(RiskCheckActivity activity) {
        this.activity = activity;
    }

    public final void onErrorResponse(VolleyError volleyError) {
        this.activity.handler.post(this.activity.pollRunnable);
        if (volleyError != null && volleyError.networkResponse != null) {
            if (volleyError.networkResponse.statusCode == 401) {
                this.activity.showFailure();
                this.activity.handler.removeCallbacks(this.activity.pollRunnable);
                if (!this.activity.isFinishing()) {
                    this.activity.navigateToLogin();
                }
            }
        }
    }
}
