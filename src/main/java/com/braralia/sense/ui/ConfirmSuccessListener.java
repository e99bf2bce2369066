/*
 * Handles a successful code confirmation: it hides the progress dialog, records which channel was
 * verified, stores the returned user info as JSON, and moves on to the validation screen.
 */
package com.braralia.sense.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.braralia.sense.R;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.utils.PrefsStore;
import com.google.gson.Gson;

final class ConfirmSuccessListener implements Response.Listener {
  private ConfirmActivity activity;

  ConfirmSuccessListener(final ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(final Object response) {
    final UserInfo userInfo = (UserInfo) response;
    ConfirmActivity.dismissProgressDialog(activity);
    // Mode 0 marks email as open and mode 1 marks phone; any other mode sets no flag but still
    // saves the user info and navigates.
    if (activity.confirmMode == 0) {
      PrefsStore.putFlag(activity, "email_is_open", true);
    } else if (activity.confirmMode == 1) {
      PrefsStore.putFlag(activity, "phone_is_open", true);
    }

    Gson serializer = new Gson();
    PrefsStore.saveUserInfo(activity, serializer.toJson(userInfo));
    Intent intent = new Intent(activity, ValidationActivity.class);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    // Finishing after the new screen starts takes the confirm screen off the back stack, so Back
    // from validation does not return here.
    activity.finish();
  }
}
