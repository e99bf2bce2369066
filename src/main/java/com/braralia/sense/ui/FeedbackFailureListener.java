/*
 * Volley error handler for feedback submission that hides the progress indicator and then shows
 * the failure dialog, calling the activity's static helpers in that order.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FeedbackFailureListener implements Response.ErrorListener {
  private FeedbackActivity activity;

  FeedbackFailureListener(final FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(final VolleyError error) {
    FeedbackActivity.dismissProgress(activity);
    FeedbackActivity.showFailedDialog(activity);
  }
}
