/*
 * Success handler for the scan-start request that posts the poll runnable to start status polling.
 * The response and its request-id list must be non-null, since both are dereferenced before the
 * post.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;
import com.braralia.sense.models.ScanResponse;

final class ScanResponseListener implements Response.Listener {
    private RiskCheckActivity activity;

    ScanResponseListener(RiskCheckActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Object response) {
        ScanResponse scanResponse = (ScanResponse) response;
        for (Object requestId : scanResponse.getRequestId()) {
        }
        this.activity.handler.post(this.activity.pollRunnable);
    }
}
