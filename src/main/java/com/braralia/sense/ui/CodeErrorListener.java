package com.braralia.sense.ui;

import android.widget.Toast;

final class CodeErrorListener implements com.a.a.p {
  private ConfirmActivity activity;

  CodeErrorListener(final ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(final com.a.a.v error) {
    // Any error is reported as a wrong code, after the progress dialog closes.
    ConfirmActivity.dismissProgressDialog(activity);
    Toast.makeText(activity, "验证码错误,请重新输入.", Toast.LENGTH_LONG).show();
  }
}
