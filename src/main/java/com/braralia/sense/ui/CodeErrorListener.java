/*
 * Handles a failed code-verification request: it first dismisses the confirm screen's progress
 * dialog, then shows a long toast saying the code is wrong and asking the user to re-enter it.
 */
package com.braralia.sense.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class CodeErrorListener implements Response.ErrorListener {
  private ConfirmActivity activity;

  CodeErrorListener(final ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(final VolleyError error) {
    ConfirmActivity.dismissProgressDialog(activity);
    Toast.makeText(activity, "验证码错误,请重新输入.", Toast.LENGTH_LONG).show();
  }
}
