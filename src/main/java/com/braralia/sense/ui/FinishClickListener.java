/*
 * Click handler that closes the promise screen and applies the slide animation. The transition
 * call follows finish so that it applies to the exit.
 */
package com.braralia.sense.ui;

import android.view.View;

import com.braralia.sense.R;

final class FinishClickListener implements View.OnClickListener {
    private PromiseActivity activity;

    FinishClickListener(PromiseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }
}
