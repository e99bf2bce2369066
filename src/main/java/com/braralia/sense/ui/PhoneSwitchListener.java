/*
 * Toggle handler on the phone screen that enables the send button only while the switch is
 * checked, so unchecking it disables sending again.
 */
package com.braralia.sense.ui;

import android.widget.CompoundButton;

final class PhoneSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private PhoneActivity activity;

    PhoneSwitchListener(PhoneActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.sendButton.setEnabled(true);
        } else {
            this.activity.sendButton.setEnabled(false);
        }
    }
}
