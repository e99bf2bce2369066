/*
 * Repeating task for the risk-check screen that polls scan status once a second while the device
 * is online. When no network is found, it shows a toast, removes the activity's poll runnable, and
 * shows the last saved report or the failure view. It then returns without rescheduling itself.
 */
package com.braralia.sense.ui;

import com.braralia.sense.R;
import com.braralia.sense.models.CheckResponse;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;

final class NetworkCheckRunnable implements Runnable {
    private RiskCheckActivity activity;

    NetworkCheckRunnable(RiskCheckActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (!NetUtil.isNetworkConnected(this.activity)) {
            AppHelper.showShortToast(R.string.net_not_contected);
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
        this.activity.pollStatus();
        this.activity.handler.postDelayed(this, 1000);
    }
}
