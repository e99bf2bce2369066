// Plain stand-in for the WeChat SDK's API factory.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class d {
    /**
     * checkSignature is ignored, unlike the SDK, which then verifies WeChat's signature.
     */
    public static b_2 a(Context context, String appId, boolean checkSignature) {
        return new b_2(context, appId);
    }
}
