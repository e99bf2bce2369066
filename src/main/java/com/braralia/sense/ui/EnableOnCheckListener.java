/*
 * Ties the email screen's send button to a checkbox, enabling the button only while the box is
 * checked and disabling it as soon as the box is cleared.
 */
package com.braralia.sense.ui;

import android.widget.CompoundButton;

final class EnableOnCheckListener implements CompoundButton.OnCheckedChangeListener {
  private EmailActivity activity;

  EnableOnCheckListener(final EmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
    if (isChecked) {
      activity.sendButton.setEnabled(true);
    } else {
      activity.sendButton.setEnabled(false);
    }
  }
}
