/*
 * Click handler for the phone row on the risk-check screen. If the stored phone_is_open flag is
 * set, it records "mobile" as the binding type, the same string CancelBindingTask tests for, and
 * shows the risk dialog. Otherwise it opens the phone screen.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.view.View;

import com.braralia.sense.R;
import com.braralia.sense.utils.PrefsStore;

final class PhoneBindClickListener implements View.OnClickListener {
    private RiskCheckActivity activity;

    PhoneBindClickListener(RiskCheckActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (PrefsStore.getFlag(this.activity, "phone_is_open")) {
            this.activity.bindType = "mobile";
            this.activity.riskDialog.show();
            return;
        }
        Intent intent = new Intent(this.activity, PhoneActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }
}
