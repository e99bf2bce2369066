/*
 * Dialog button handler on the risk-check screen with no action; the activity argument is
 * discarded.
 */
package com.braralia.sense.ui;

import android.content.DialogInterface;

final class NoopRiskDialogClickListener implements DialogInterface.OnClickListener {
    NoopRiskDialogClickListener(RiskCheckActivity activity) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
