package com.braralia.sense.ui;

final class RemindDetailErrorListener implements com.a.a.p {
    private RemindDetailActivity activity;

    RemindDetailErrorListener(RemindDetailActivity activity) {
        this.activity = activity;
    }

    public final void a(com.a.a.v error) {
        // On error, hides the progress bar and shows the advice view with whatever text it already
        // holds.
        this.activity.progressBar.setVisibility(8);
        this.activity.adviceContent.setVisibility(0);
    }
}
