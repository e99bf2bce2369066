package com.braralia.sense.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.braralia.sense.utils.PrefsStore;

final class ConfirmEditorActionListener implements TextView.OnEditorActionListener {
  private ConfirmActivity activity;

  ConfirmEditorActionListener(final ConfirmActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(final TextView textView, final int i, final KeyEvent keyEvent) {
    // Only the IME send action submits the code.
    if (i == EditorInfo.IME_ACTION_SEND) {
      new StringBuilder("InfoKeeper")
              .append(PrefsStore.getEmail(activity)).append(i);

      activity.submitCode();
    }

    // Returning false leaves the event unconsumed, so default editor handling still runs.
    return false;
  }
}
