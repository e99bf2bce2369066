/*
 * Confirm button handler for the email screen's dialog that starts sending the verification code
 * through the activity's static helper, whichever button index is passed.
 */
package com.braralia.sense.ui;

import android.content.DialogInterface;

final class EmailDialogConfirmListener implements DialogInterface.OnClickListener {
  private EmailActivity activity;

  EmailDialogConfirmListener(final EmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int button) {
    EmailActivity.sendVerifyCode(activity);
  }
}
