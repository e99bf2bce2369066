package com.braralia.sense.ui;

final class ScanErrorListener implements com.a.a.p {
    private RiskCheckActivity activity;

    ScanErrorListener(RiskCheckActivity activity) {
        this.activity = activity;
    }

    public final void a(com.a.a.v volleyError) {
        // Polling starts even on error. Only a 401 stops it and opens login, unless the activity
        // is finishing.
        this.activity.handler.post(this.activity.pollRunnable);
        if (volleyError != null && volleyError.a != null) {
            String tag = RiskCheckActivity.TAG;
            new StringBuilder().append(volleyError.a.a);
            if (volleyError.a.a == 401) {
                this.activity.showFailure();
                this.activity.handler.removeCallbacks(this.activity.pollRunnable);
                if (!this.activity.isFinishing()) {
                    this.activity.navigateToLogin();
                }
            }
        }
    }
}
