/*
 * Dialog button handler that opens the lock-pattern library's create-pattern screen from the
 * risk-check activity. Request code 3 lets the activity match the returned pattern in
 * onActivityResult.
 */
package com.braralia.sense.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.haibison.android.lockpattern.LockPatternActivity;

final class CreatePatternClickListener implements DialogInterface.OnClickListener {
    private RiskCheckActivity activity;

    CreatePatternClickListener(RiskCheckActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null, this.activity, LockPatternActivity.class);
        this.activity.startActivityForResult(intent, 3);
    }
}
