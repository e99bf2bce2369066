/*
 * Error handler for the case-detail request that hides the progress bar and shows the advice view,
 * which keeps whatever text it already had.
 */
package com.braralia.sense.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RemindDetailErrorListener implements Response.ErrorListener {
    private RemindDetailActivity activity;

    RemindDetailErrorListener(RemindDetailActivity activity) {
        this.activity = activity;
    }

    public final void onErrorResponse(VolleyError error) {
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.adviceContent.setVisibility(View.VISIBLE);
    }
}
