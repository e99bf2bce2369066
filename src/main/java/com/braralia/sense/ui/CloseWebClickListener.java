/*
 * Closes the web screen when its view is clicked by finishing the activity, then sets the slide
 * animation for the exit.
 */
package com.braralia.sense.ui;

import android.view.View;

import com.braralia.sense.R;

final class CloseWebClickListener implements View.OnClickListener {
  private WebActivity activity;

  CloseWebClickListener(final WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    activity.finish();
    activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
  }
}
