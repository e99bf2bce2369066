/*
 * Volley error handler for sending the SMS code on the confirm screen: it hides the progress
 * dialog if present and shows a short toast saying that sending the SMS failed.
 */
package com.braralia.sense.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SmsSendFailureListener implements Response.ErrorListener {
  private ConfirmActivity activity;

  SmsSendFailureListener(final ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(final VolleyError error) {
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }

    Toast.makeText(activity, "发送短信失败", Toast.LENGTH_SHORT).show();
  }
}
