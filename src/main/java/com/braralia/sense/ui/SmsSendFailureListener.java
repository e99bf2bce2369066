package com.braralia.sense.ui;

import android.widget.Toast;

final class SmsSendFailureListener implements com.a.a.p {
  private ConfirmActivity activity;

  SmsSendFailureListener(final ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(final com.a.a.v error) {
    // Guarded because progressDialog may be null; the toast appears either way.
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }

    Toast.makeText(activity, "发送短信失败", Toast.LENGTH_SHORT).show();
  }
}
