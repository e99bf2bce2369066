/*
 * Dialog button handler that only closes the dialog; the activity passed in is not kept.
 */
package com.braralia.sense.ui;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener(ForcedLogoutActivity activity) {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
