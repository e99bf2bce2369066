/*
 * Reveals the stop-service steps one by one: every 200 ms it shows the next icon and sets its text
 * to the normal colour, and after the last step it shows the use-service button.
 */
package com.braralia.sense.ui;

import android.view.View;

import com.braralia.sense.R;
import com.braralia.sense.utils.PrefsStore;

final class StepRevealRunner implements Runnable {
  private StopServiceActivity activity;

  StepRevealRunner(final StopServiceActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    // The static state indexes both arrays; starting from 0 it reveals steps 0 to 3 over four
    // runs, and the run at 4 ends the chain by not reposting.
    if (StopServiceActivity.stopServiceState < 4) {
      // Stored data is cleared as step 2 is revealed, and the risk check screen is marked for
      // refresh.
      if (StopServiceActivity.stopServiceState == 2) {
        PrefsStore.clearAll(activity);
        RiskCheckActivity.needsRefresh = true;
      }

      activity.itemIcons[StopServiceActivity.stopServiceState].setVisibility(View.VISIBLE);
      activity.itemTexts[StopServiceActivity.stopServiceState].setTextColor(
              activity.getResources().getColor(R.color.normal_text_color));
      StopServiceActivity.stopServiceState++;
      activity.handler.postDelayed(this, 200);
    } else {
      activity.useServiceButton.setVisibility(View.VISIBLE);
      activity.handler.removeCallbacks(activity.refreshRunnable);
    }
  }
}
