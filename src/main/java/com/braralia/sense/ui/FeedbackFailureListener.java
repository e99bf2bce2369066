package com.braralia.sense.ui;

final class FeedbackFailureListener implements com.a.a.p {
  private FeedbackActivity activity;

  FeedbackFailureListener(final FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(final com.a.a.v error) {
    final String tag = activity.tag;
    // Progress is dismissed first, then the failure handling runs.
    FeedbackActivity.dismissProgress(activity);
    FeedbackActivity.showFailedDialog(activity);
  }
}
