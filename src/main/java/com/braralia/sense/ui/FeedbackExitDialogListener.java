/*
 * Dialog button handler that leaves the feedback screen: it dismisses the dialog before finishing
 * the activity, then applies the slide animation for the exit.
 */
package com.braralia.sense.ui;

import android.content.DialogInterface;

import com.braralia.sense.R;

final class FeedbackExitDialogListener implements DialogInterface.OnClickListener {
  private FeedbackActivity activity;

  FeedbackExitDialogListener(final FeedbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int button) {
    dialogInterface.dismiss();
    activity.finish();
    activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
  }
}
