package com.braralia.sense.ui;

import com.android.volley.Response;
import com.braralia.sense.utils.PrefsStore;

final class SaveStringListener implements Response.Listener {
    SaveStringListener(RiskCheckActivity activity1) {
    }

    public final void onResponse(Object resp) {
        String str = (String) resp;
        String tag = RiskCheckActivity.TAG;
        // Stores the raw response string unchecked.
        PrefsStore.setDeduction(str);
    }
}
