/*
 * Handles each poll response for a running risk scan and updates the risk-check screen. A progress
 * percentage is shown whenever one comes back. Status 1 ends the scan with the results or the
 * failure view, status 2 ends it with the failure view, and status 0 shows the first status
 * description. Ending the scan also removes the poll runnable from the shared handler, which stops
 * polling.
 */
package com.braralia.sense.ui;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.braralia.sense.models.CheckResponse;

import java.util.ArrayList;

final class CheckStatusListener implements Response.Listener {
    private RiskCheckActivity activity;

    CheckStatusListener(RiskCheckActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Object data) {
        ArrayList<String> statuses;
        CheckResponse response = (CheckResponse) data;
        // A null response leaves both the screen and the polling unchanged.
        if (response != null) {
            int status = response.getStatus();
            String progress = response.getStatusProgress();
            if (!TextUtils.isEmpty(progress)) {
                this.activity.progressView.setVisibility(View.VISIBLE);
                // For example, a progress of "40" is shown as 40%.
                this.activity.progressView.setText(progress + "%");
            }
            // 1: finished, 2: failed, 0: still running
            if (status == 1) {
                this.activity.statusView.setText("");
                this.activity.progressView.setVisibility(View.GONE);
                this.activity.progressView.setText("");
                this.activity.resetScanState();
                // A finished scan with no content items counts as a failure.
                if (response.getContent() == null || response.getContent().size() <= 0) {
                    this.activity.showFailure();
                } else {
                    this.activity.showCheckResult(response);
                }
                this.activity.onScanFinished();
                this.activity.handler.removeCallbacks(this.activity.pollRunnable);
            } else if (status == 2) {
                this.activity.statusView.setText("");
                this.activity.progressView.setVisibility(View.GONE);
                this.activity.progressView.setText("");
                this.activity.showFailure();
                this.activity.handler.removeCallbacks(this.activity.pollRunnable);
                this.activity.onScanFinished();
            } else if (status == 0 && (statuses = response.getStatusDescs()) != null && statuses.size() > 0) {
                String statusDesc = statuses.get(0);
                this.activity.statusView.setText(statusDesc);
            }
        }
    }
}
