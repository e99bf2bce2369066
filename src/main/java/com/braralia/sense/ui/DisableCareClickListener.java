/*
 * Dialog button handler that asks the settings screen to send a keep-care request with flag "0",
 * which the keep-care result listener treats as turning the feature off.
 */
package com.braralia.sense.ui;

import android.content.DialogInterface;

final class DisableCareClickListener implements DialogInterface.OnClickListener {
  private SettingActivity activity;

  DisableCareClickListener(final SettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int button) {
    SettingActivity.requestKeepCare(activity, "0");
  }
}
