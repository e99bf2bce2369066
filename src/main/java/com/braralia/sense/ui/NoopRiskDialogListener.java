/*
 * Another empty dialog button handler for the risk-check screen; its clicks change nothing.
 */
package com.braralia.sense.ui;

import android.content.DialogInterface;

final class NoopRiskDialogListener implements DialogInterface.OnClickListener {
    NoopRiskDialogListener(RiskCheckActivity activity) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
