package com.braralia.sense.ui;

final class EmailSendFailureListener implements com.a.a.p {
  private ConfirmActivity activity;

  EmailSendFailureListener(final ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(final com.a.a.v error) {
    // Guarded since progressDialog may be null; the failure message shows regardless.
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }

    android.support.v4.app.f.b("发送邮件失败");
  }
}
