/*
 * Dialog button handler on the phone screen that sends a verification code through the activity's
 * static helper, whichever button was pressed.
 */
package com.braralia.sense.ui;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private PhoneActivity activity;

    ConfirmClickListener(PhoneActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        PhoneActivity.sendVerifyCode(this.activity);
    }
}
