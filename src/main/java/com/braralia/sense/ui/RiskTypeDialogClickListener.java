/*
 * Dialog button handler that always selects risk type "1" on the risk-check screen, whichever
 * button was pressed.
 */
package com.braralia.sense.ui;

import android.content.DialogInterface;

final class RiskTypeDialogClickListener implements DialogInterface.OnClickListener {
    private RiskCheckActivity activity;

    RiskTypeDialogClickListener(RiskCheckActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.onRiskTypeSelected("1");
    }
}
