/*
 * Drives the resend button's countdown: each message shows the remaining seconds, then reposts
 * itself after one second until the count reaches zero, when the button is re-enabled.
 */
package com.braralia.sense.ui;

import android.os.Handler;
import android.os.Message;

final class ResendCountdownHandler extends Handler {
  private ConfirmActivity activity;

  ResendCountdownHandler(final ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(final Message msg) {
    super.handleMessage(msg);
    if (activity.resendButton != null) {
      activity.resendButton.setText("重新发送(" + activity.countdownSeconds + ")");
    }

    // Starting at 60, labels run from 60 down to 0 over 61 messages; the zero message resets the
    // count to 60 and restores the plain label.
    if (activity.countdownSeconds > 0) {
      activity.countdownSeconds--;
      activity.messageHandler.sendEmptyMessageDelayed(0, 1000);
    } else {
      activity.countdownSeconds = 60;
      if (activity.resendButton != null) {
        activity.resendButton.setEnabled(true);
        activity.resendButton.setText("重新发送");
      }
    }
  }
}
