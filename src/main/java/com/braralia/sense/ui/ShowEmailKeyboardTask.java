/*
 * Timer task that opens the soft keyboard on the email input, then cancels its own timer so it
 * runs once.
 */
package com.braralia.sense.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

final class ShowEmailKeyboardTask extends TimerTask {
  private EmailActivity activity;

  private final Timer timer;

  ShowEmailKeyboardTask(final EmailActivity activity, final Timer timer) {
    this.activity = activity;
    this.timer = timer;
  }

  @Override
  public final void run() {
    final View emailInput = activity.emailInput;
    InputMethodManager manager =
            (InputMethodManager) emailInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 makes a plain request, with neither the forced nor the implicit option.
    manager.showSoftInput(emailInput, 0);
    // Cancelling the timer stops any further scheduled runs and lets its thread end after this
    // one.
    timer.cancel();
  }
}
