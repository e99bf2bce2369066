package com.braralia.sense.ui;

final class DismissProgressSuccessListener implements com.a.a.q {
  private ConfirmActivity activity;

  DismissProgressSuccessListener(final ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(final Object response) {
    // Nothing in the response is read; only the dialog closes, when one exists.
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }
  }
}
