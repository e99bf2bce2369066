/*
 * Click handler for the email row on the risk-check screen. When the stored email_is_open flag is
 * set, it records "email" as the binding type and shows the activity's risk dialog. Otherwise it
 * opens the email screen with the slide animation.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.view.View;

import com.braralia.sense.R;
import com.braralia.sense.utils.PrefsStore;

final class EmailBindClickListener implements View.OnClickListener {
    private RiskCheckActivity activity;

    EmailBindClickListener(RiskCheckActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (PrefsStore.getFlag(this.activity, "email_is_open")) {
            this.activity.bindType = "email";
            this.activity.riskDialog.show();
            return;
        }
        Intent intent = new Intent(this.activity, EmailActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }
}
