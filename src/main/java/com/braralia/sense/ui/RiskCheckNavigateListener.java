/*
 * Opens the risk check screen from the validation screen without extras, first clearing the stored
 * report when the shared flag is set.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.view.View;

import com.braralia.sense.R;
import com.braralia.sense.utils.PrefsStore;

final class RiskCheckNavigateListener implements View.OnClickListener {
  private ValidationActivity activity;

  RiskCheckNavigateListener(final ValidationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    // Resetting the flag first means later clicks skip the clear until the flag is set again.
    if (PrefsStore.flag) {
      PrefsStore.flag = false;
      PrefsStore.clearReport(activity);
    }

    final Intent intent = new Intent(activity, RiskCheckActivity.class);
    // CLEAR_TOP brings back an existing risk check instance and drops activities above it.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
  }
}
