/*
 * Submits the confirmation code when the keyboard's send action fires, so the user does not need
 * to tap a button.
 */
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
  public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
    // Only the send action triggers submission; any other IME action falls through.
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      new StringBuilder("InfoKeeper")
              .append(PrefsStore.getEmail(activity)).append(actionId);

      activity.submitCode();
    }

    // Returning false leaves the event unconsumed, so the keyboard's default handling for the
    // action still runs.
    return false;
  }
}
