/*
 * Error handler for loading previews that hides the progress bar and shows the advice text, so the
 * screen leaves its loading state.
 */
package com.braralia.sense.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class PreviewsErrorListener implements Response.ErrorListener {
    private RemindDetailActivity activity;

    PreviewsErrorListener(RemindDetailActivity activity) {
        this.activity = activity;
    }

    public final void onErrorResponse(VolleyError error) {
        this.activity.adviceContent.setVisibility(View.VISIBLE);
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
