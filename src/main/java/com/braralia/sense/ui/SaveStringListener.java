/*
 * Success handler that saves the raw string response through PrefsStore.setDeduction; the activity
 * argument is not kept.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;
import com.braralia.sense.utils.PrefsStore;

final class SaveStringListener implements Response.Listener {
    SaveStringListener(RiskCheckActivity activity) {
    }

    public final void onResponse(Object resp) {
        String body = (String) resp;
        PrefsStore.setDeduction(body);
    }
}
