package com.braralia.sense.ui;

import com.braralia.sense.utils.PrefsStore;

final class SaveStringListener implements com.a.a.q {
    SaveStringListener(RiskCheckActivity activity1) {
    }

    public final void a(Object resp) {
        String str = (String) resp;
        String tag = RiskCheckActivity.TAG;
        // Stores the raw response string unchecked.
        PrefsStore.setDeduction(str);
    }
}
