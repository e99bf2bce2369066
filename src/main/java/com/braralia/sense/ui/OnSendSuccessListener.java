/*
 * Success handler for the phone screen's send request. It closes the progress dialog if one exists
 * and opens the confirmation screen with the slide animation; the response body is not read.
 */
package com.braralia.sense.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.braralia.sense.R;

final class OnSendSuccessListener implements Response.Listener {
    private PhoneActivity activity;

    OnSendSuccessListener(PhoneActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Object response) {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        Intent intent = new Intent(this.activity, ConfirmActivity.class);
        // The receiving screen must read this exact key to see the value 1.
        intent.putExtra("EmaiConfirm", 1);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }
}
