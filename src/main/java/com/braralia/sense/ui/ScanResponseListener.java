package com.braralia.sense.ui;

import com.braralia.sense.models.ScanResponse;

final class ScanResponseListener implements com.a.a.q {
    private RiskCheckActivity activity;

    ScanResponseListener(RiskCheckActivity activity) {
        this.activity = activity;
    }

    public final void a(Object response) {
        ScanResponse response2 = (ScanResponse) response;
        String tag = RiskCheckActivity.TAG;
        for (Object requestId : response2.getRequestId()) {
            String loopTag = RiskCheckActivity.TAG;
        }
        // Starts status polling once the scan request succeeds.
        this.activity.handler.post(this.activity.pollRunnable);
    }
}
