/*
 * Volley success handler that ignores the response and just closes the confirm screen's progress
 * dialog if one exists, leaving all other screen state untouched.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;

final class DismissProgressSuccessListener implements Response.Listener {
  private ConfirmActivity activity;

  DismissProgressSuccessListener(final ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(final Object response) {
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }
  }
}
