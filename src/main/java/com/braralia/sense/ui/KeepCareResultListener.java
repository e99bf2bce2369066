/*
 * Applies the outcome of a keep-care request to the settings screen: on success it sets both the
 * switch and the stored flag to match the state that was requested.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;
import com.braralia.sense.models.Result;
import com.braralia.sense.utils.PrefsStore;

final class KeepCareResultListener implements Response.Listener {
  private SettingActivity activity;

  private final String flag;

  KeepCareResultListener(final SettingActivity activity, final String flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public final void onResponse(final Object response) {
    final Result result = (Result) response;
    // A failed result leaves the switch and the flag unchanged.
    if (result.getResult()) {
      // Only "0" means off; any other flag string, such as "1", turns the feature on.
      if (flag.equals("0")) {
        activity.keepCareSwitch.setChecked(false);
        PrefsStore.putFlag(activity, "KEEP_CARE_OPEN", false);
      } else {
        activity.keepCareSwitch.setChecked(true);
        PrefsStore.putFlag(activity, "KEEP_CARE_OPEN", true);
      }
    }
  }
}
