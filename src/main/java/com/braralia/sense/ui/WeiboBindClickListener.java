/*
 * Click handler for the Weibo row. With weibo_is_open set, it records "sina" as the binding type
 * and shows the risk dialog. Otherwise it sets the static sinaPending flag and starts the Sina
 * login.
 */
package com.braralia.sense.ui;

import android.view.View;

import com.braralia.sense.utils.PrefsStore;

final class WeiboBindClickListener implements View.OnClickListener {
    private RiskCheckActivity activity;

    WeiboBindClickListener(RiskCheckActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (PrefsStore.getFlag(this.activity, "weibo_is_open")) {
            this.activity.bindType = "sina";
            this.activity.riskDialog.show();
            return;
        }
        RiskCheckActivity.sinaPending = true;
        this.activity.sinaAuth.login();
    }
}
