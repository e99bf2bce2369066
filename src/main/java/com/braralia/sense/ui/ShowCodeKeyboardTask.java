/*
 * Reads ConfirmActivity's codeInput only when the timer fires, not at construction, so that field
 * must be set by then. The keyboard request goes through the input method service of that view's
 * own context, with no flags.
 */
package com.braralia.sense.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the keyboard for the code input once, then cancels its own timer.
 */
final class ShowCodeKeyboardTask extends TimerTask {
  private ConfirmActivity activity;

  /**
   * Timer.cancel from inside run also discards any other task scheduled on this same Timer.
   */
  private final Timer timer;

  ShowCodeKeyboardTask(final ConfirmActivity activity, final Timer timer) {
    this.activity = activity;
    this.timer = timer;
  }

  @Override
  public final void run() {
    final View codeInput = activity.codeInput;
    InputMethodManager manager =
            (InputMethodManager) codeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.showSoftInput(codeInput, 0);
    // Cancelling ends the timer, so even a repeating schedule fires only once.
    timer.cancel();
  }
}
