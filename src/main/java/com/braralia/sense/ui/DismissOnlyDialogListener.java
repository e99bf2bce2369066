/*
 * Dialog button handler for the feedback screen that only dismisses the dialog; the activity
 * argument is accepted but not kept.
 */
package com.braralia.sense.ui;

import android.content.DialogInterface;

final class DismissOnlyDialogListener implements DialogInterface.OnClickListener {
  DismissOnlyDialogListener(final FeedbackActivity activity) {
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int button) {
    dialogInterface.dismiss();
  }
}
