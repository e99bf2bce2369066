/*
 * Dialog button handler for the phone screen that takes no action; the activity argument is not
 * kept.
 */
package com.braralia.sense.ui;

import android.content.DialogInterface;

final class EmptyPhoneDialogListener implements DialogInterface.OnClickListener {
    EmptyPhoneDialogListener(PhoneActivity activity) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
