/*
 * Timer task for PhoneActivity. When it fires it reads the activity's phoneInput, asks that view's
 * input method service to show the keyboard with no flags, and ends the Timer passed in at
 * construction.
 */
package com.braralia.sense.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

final class ShowPhoneKeyboardTask extends TimerTask {
    private PhoneActivity activity;
    /**
     * Timer.cancel drops every task on this Timer, not just this one.
     */
    private final Timer timer;

    ShowPhoneKeyboardTask(PhoneActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    /**
     * Runs once on the timer thread. It shows the soft keyboard for the phone field.
     */
    public final void run() {
        ((InputMethodManager) this.activity.phoneInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.activity.phoneInput, 0);
        // Cancelling here stops the timer after this run, even if the task was scheduled to
        // repeat.
        this.timer.cancel();
    }
}
