/*
 * Volley success handler for feedback submission: it ignores the result, hides the progress
 * indicator, then shows the success dialog through the activity's static helpers.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;

final class FeedbackSuccessListener implements Response.Listener<Object> {
  private FeedbackActivity activity;

  FeedbackSuccessListener(final FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(final Object result) {
    FeedbackActivity.dismissProgress(activity);
    FeedbackActivity.showSuccessDialog(activity);
  }
}
