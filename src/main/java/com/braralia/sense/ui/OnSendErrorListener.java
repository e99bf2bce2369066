package com.braralia.sense.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.braralia.sense.R;

final class OnSendErrorListener implements Response.ErrorListener {
    private PhoneActivity activity;

    OnSendErrorListener(PhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the progress dialog if one exists and shows a short toast.
     * The error is not inspected.
     */
    public final void onErrorResponse(VolleyError error) {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        Toast.makeText(this.activity, R.string.send_message_failed, Toast.LENGTH_SHORT).show();
    }
}
