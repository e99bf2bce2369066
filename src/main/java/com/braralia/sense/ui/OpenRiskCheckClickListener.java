/*
 * Opens the risk check screen from the validation screen with the "BIND" extra set to 0, first
 * clearing the stored report when the shared flag is set.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.view.View;

import com.braralia.sense.R;
import com.braralia.sense.utils.PrefsStore;

final class OpenRiskCheckClickListener implements View.OnClickListener {
  private ValidationActivity activity;

  OpenRiskCheckClickListener(final ValidationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    // Resetting the flag means the report is cleared once, and later clicks skip it until the flag
    // is set again.
    if (PrefsStore.flag) {
      PrefsStore.flag = false;
      PrefsStore.clearReport(activity);
    }

    final Intent intent = new Intent(activity, RiskCheckActivity.class);
    // CLEAR_TOP reuses an existing risk check activity in the task and closes those above it.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("BIND", 0);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
  }
}
