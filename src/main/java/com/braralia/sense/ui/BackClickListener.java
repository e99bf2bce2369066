/*
 * Click handler for the map screen's back control that runs the activity's normal back handling
 * and then sets the slide animation for the transition.
 */
package com.braralia.sense.ui;

import android.view.View;

import com.braralia.sense.R;

final class BackClickListener implements View.OnClickListener {
    private MapActivity activity;

    BackClickListener(MapActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.onBackPressed();
        this.activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }
}
