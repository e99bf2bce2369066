/*
 * Cancel button handler for the email screen's dialog: it does nothing itself, and the activity
 * argument is not stored.
 */
package com.braralia.sense.ui;

import android.content.DialogInterface;

final class EmailDialogCancelListener implements DialogInterface.OnClickListener {
  EmailDialogCancelListener(final EmailActivity activity) {
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int button) {
  }
}
