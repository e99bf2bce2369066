/*
 * Click handler on the introduction screen that starts the risk check through the activity's
 * static helper, whichever view was clicked.
 */
package com.braralia.sense.ui;

import android.view.View;

final class PromiseIntroduceClickListener implements View.OnClickListener {
  private IntroducePromiseActivity activity;

  PromiseIntroduceClickListener(final IntroducePromiseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    IntroducePromiseActivity.startRiskCheck(activity);
  }
}
