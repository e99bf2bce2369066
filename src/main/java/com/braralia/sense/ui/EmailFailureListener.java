/*
 * Volley error handler for the email screen: it hides the progress dialog when one exists and
 * shows a short toast from the send-email-failed string resource; the error detail is not used.
 */
package com.braralia.sense.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.braralia.sense.R;

final class EmailFailureListener implements Response.ErrorListener {
  private EmailActivity activity;

  EmailFailureListener(final EmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(final VolleyError error) {
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }

    Toast.makeText(activity, R.string.send_email_failed, Toast.LENGTH_SHORT).show();
  }
}
