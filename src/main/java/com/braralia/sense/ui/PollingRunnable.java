/*
 * Repeating task that refreshes scan status and reschedules itself on the activity handler every
 * second until it is removed.
 */
package com.braralia.sense.ui;

final class PollingRunnable implements Runnable {
    private RiskCheckActivity activity;

    PollingRunnable(RiskCheckActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.refreshStatus();
        this.activity.handler.postDelayed(this, 1000);
    }
}
