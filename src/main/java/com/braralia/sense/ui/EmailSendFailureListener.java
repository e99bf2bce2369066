/*
 * Volley error handler for the confirm screen's email sending: it hides the progress dialog if one
 * exists and shows a long toast saying that sending the email failed.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.braralia.sense.utils.AppHelper;

final class EmailSendFailureListener implements Response.ErrorListener {
  private ConfirmActivity activity;

  EmailSendFailureListener(final ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(final VolleyError error) {
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }

    AppHelper.showLongToast("发送邮件失败");
  }
}
