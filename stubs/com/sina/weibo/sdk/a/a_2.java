// Plain stand-in for the Weibo SDK's access token, read from the values the sign-in returned.
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class a_2 {
    private final String token;
    private final String uid;

    private a_2(String token, String uid) {
        this.token = token;
        this.uid = uid;
    }

    public static a_2 a(Bundle values) {
        return new a_2(values.getString("access_token"), values.getString("uid"));
    }

    /** Valid when a token is present. */
    public boolean a() {
        // Unlike the SDK token, no expiry time is read or checked.
        return !TextUtils.isEmpty(token);
    }

    public String b() {
        return token;
    }

    public String c() {
        return uid;
    }
}
