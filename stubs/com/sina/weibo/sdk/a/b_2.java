// Plain stand-in for the Weibo SDK's auth info: app key, redirect URL and scope.
package com.sina.weibo.sdk.a;

import android.content.Context;

public class b_2 {
    public final String appKey;
    public final String redirectUrl;
    public final String scope;

    /**
     * The context is ignored; the SDK reads the package name and key hash from it.
     */
    public b_2(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
