/*
 * Handles errors from the status-poll request on the risk-check screen. Every path dismisses the
 * progress view and removes the poll runnable from the shared handler. A 401 reply sends the user
 * to login. Any other failure shows the last saved report or, if none is stored, the failure view.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.braralia.sense.models.CheckResponse;
import com.braralia.sense.utils.PrefsStore;

import java.io.UnsupportedEncodingException;

final class CheckErrorListener implements Response.ErrorListener {
    private RiskCheckActivity activity;

    CheckErrorListener(RiskCheckActivity activity) {
        this.activity = activity;
    }

    public final void onErrorResponse(VolleyError volleyError) {
        this.activity.dismissProgress();
        // Without a network response there is no status code to inspect, so the saved-report
        // fallback applies at once.
        if (volleyError == null || volleyError.networkResponse == null) {
            this.activity.handler.removeCallbacks(this.activity.pollRunnable);
            CheckResponse lastResponse = PrefsStore.getReport(this.activity);
            if (lastResponse != null) {
                this.activity.showCheckResult(lastResponse);
                return;
            } else {
                this.activity.showFailure();
                return;
            }
        }
        try {
            // The decoded body is discarded; only the status code below affects the outcome.
            new String(volleyError.networkResponse.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (volleyError.networkResponse.statusCode == 401) {
            this.activity.showFailure();
            this.activity.handler.removeCallbacks(this.activity.pollRunnable);
            // Skips navigation while the activity is already finishing, so a closing screen does
            // not open the login screen.
            if (!this.activity.isFinishing()) {
                this.activity.navigateToLogin();
                return;
            }
            return;
        }
        this.activity.handler.removeCallbacks(this.activity.pollRunnable);
        CheckResponse lastResponse = PrefsStore.getReport(this.activity);
        if (lastResponse != null) {
            this.activity.showCheckResult(lastResponse);
        } else {
            this.activity.showFailure();
        }
    }
}
