package com.braralia.sense.ui;

final class PreviewsErrorListener implements com.a.a.p {
    private RemindDetailActivity activity;

    PreviewsErrorListener(RemindDetailActivity activity) {
        this.activity = activity;
    }

    public final void a(com.a.a.v error) {
        // Same visibility switch as the detail error path: the advice is shown and the progress
        // bar is gone.
        this.activity.adviceContent.setVisibility(0);
        this.activity.progressBar.setVisibility(8);
    }
}
