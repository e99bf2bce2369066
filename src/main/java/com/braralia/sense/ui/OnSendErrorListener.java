package com.braralia.sense.ui;

import android.widget.Toast;

import com.braralia.sense.R;

final class OnSendErrorListener implements com.a.a.p {
    private PhoneActivity activity;

    OnSendErrorListener(PhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the progress dialog if one exists and shows a short toast (0 is the short length).
     * The error is not inspected.
     */
    public final void a(com.a.a.v error) {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        Toast.makeText(this.activity, R.string.send_message_failed, 0).show();
    }
}
