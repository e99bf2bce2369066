/*
 * Hands each broadcast to its forced-logout activity: an "AB" extra equal to "AB" starts the
 * session check, and any other intent, including one without that extra, shows the
 * logged-in-elsewhere dialog.
 */
package com.braralia.sense.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ActionReceiver extends BroadcastReceiver {
    private ForcedLogoutActivity activity;

    ActionReceiver(ForcedLogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getStringExtra("AB") != null && "AB".equals(intent.getStringExtra("AB"))) {
            this.activity.onSessionCheck();
        } else {
            this.activity.showLoginElsewhereDialog();
        }
    }
}
