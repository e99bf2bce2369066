/*
 * Timer task that opens the soft keyboard on the feedback content field, then cancels its own
 * timer so the task runs only once.
 */
package com.braralia.sense.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

final class ShowFeedbackKeyboardTask extends TimerTask {
  private FeedbackActivity activity;

  private final Timer timer;

  ShowFeedbackKeyboardTask(final FeedbackActivity activity, final Timer timer) {
    this.activity = activity;
    this.timer = timer;
  }

  @Override
  public final void run() {
    final EditText contentEdit = activity.contentEdit;
    InputMethodManager manager =
            (InputMethodManager) contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 makes a plain request, with neither the forced nor the implicit option.
    manager.showSoftInput(contentEdit, 0);
    // Cancelling the timer stops any further scheduled runs and lets its thread end after this
    // one.
    timer.cancel();
  }
}
