// Plain stand-in for the Weibo SSO handler: asks the Weibo app for a token via an activity result.
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import com.sina.weibo.sdk.a.b_2;
import com.sina.weibo.sdk.a.d;
import com.sina.weibo.sdk.b.c;

public class a_2 {
    public static final ComponentName SSO_COMPONENT =
            new ComponentName("com.sina.weibo", "com.sina.weibo.SSOActivity");

    private final Activity activity;
    private final b_2 authInfo;
    private int requestCode;
    private d listener;

    public a_2(Activity activity, b_2 authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    /** Starts the sign-in; the third argument (the auth type) is unused. */
    public void a(int requestCode, d listener, Object authType) {
        this.requestCode = requestCode;
        this.listener = listener;
        Intent intent = new Intent().setComponent(SSO_COMPONENT)
                .putExtra("appKey", authInfo.appKey)
                .putExtra("redirectUri", authInfo.redirectUrl)
                .putExtra("scope", authInfo.scope)
                .putExtra("packagename", activity.getPackageName());
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            this.listener = null;
            listener.a(new c("Weibo client not installed"));
        }
    }

    /** Hands the sign-in result to the listener; results of other requests are ignored. */
    public void a(int requestCode, int resultCode, Intent data) {
        if (listener == null || requestCode != this.requestCode) {
            return;
        }
        d l = listener;
        listener = null;
        if (resultCode != Activity.RESULT_OK) {
            l.a();
        } else if (data == null || data.getExtras() == null) {
            l.a(new c("no authorization data returned"));
        } else {
            l.a(data.getExtras());
        }
    }
}
