/*
 * Success handler for the Sina user lookup on the risk-check screen. Only a response with a
 * non-empty Sina user name updates the name view and stores that name through PrefsStore.setSina;
 * anything else leaves both unchanged.
 */
package com.braralia.sense.ui;

import android.text.TextUtils;

import com.android.volley.Response;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.utils.PrefsStore;

final class SinaUserListener implements Response.Listener {
    private RiskCheckActivity activity;

    SinaUserListener(RiskCheckActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Object response) {
        UserInfo userInfo = (UserInfo) response;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getSinaUserName())) {
            this.activity.sinaNameView.setText(userInfo.getSinaUserName());
            PrefsStore.setSina(this.activity, userInfo.getSinaUserName());
        }
    }
}
