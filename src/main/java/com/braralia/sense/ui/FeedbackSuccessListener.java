package com.braralia.sense.ui;

final class FeedbackSuccessListener implements com.a.a.q<Object> {
  private FeedbackActivity activity;

  FeedbackSuccessListener(final FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(final Object result) {
    final String tag = activity.tag;
    // The progress dialog closes before the success handling runs.
    FeedbackActivity.dismissProgress(activity);
    FeedbackActivity.showSuccessDialog(activity);
  }
}
