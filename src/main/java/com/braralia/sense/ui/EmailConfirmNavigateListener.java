/*
 * When the request succeeds, opens the confirm screen for the code step with its slide animation,
 * then closes the email screen's progress dialog.
 */
package com.braralia.sense.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.braralia.sense.R;

final class EmailConfirmNavigateListener implements Response.Listener {
  private EmailActivity activity;

  EmailConfirmNavigateListener(final EmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(final Object response) {
    final Intent intent = new Intent(activity, ConfirmActivity.class);
    // The key is spelled "EmaiConfirm" with value 0, and the reading side must use exactly this
    // spelling to find it.
    intent.putExtra("EmaiConfirm", 0);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    // The null check covers a progress dialog that was never created.
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }
  }
}
