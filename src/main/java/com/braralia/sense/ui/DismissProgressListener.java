/*
 * Volley success handler that ignores the response and only dismisses the confirm screen's
 * progress dialog, with a null check for a dialog that was never created.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;

final class DismissProgressListener implements Response.Listener {
  private ConfirmActivity activity;

  DismissProgressListener(final ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(final Object response) {
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }
  }
}
