package com.braralia.sense.ui;

final class DismissProgressListener implements com.a.a.q {
  private ConfirmActivity activity;

  DismissProgressListener(final ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(final Object response) {
    // The response is ignored; success only closes the dialog if present.
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }
  }
}
