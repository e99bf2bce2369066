// Plain stand-in for the WeChat API: registers the app id, sends a message by starting the chat app.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class b_2 {
    public static final String CHAT_PACKAGE = "com.tencent.mm";

    private final Context context;
    private String appId;

    b_2(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /**
     * Always true here, unlike the SDK, which returns false when WeChat is not installed.
     */
    public boolean a(String appId) {
        this.appId = appId;
        return true;
    }

    /** False when no chat app takes the message. */
    public boolean a(c request) {
        WXMediaMessage message = request.b;
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(CHAT_PACKAGE)
                .putExtra("appId", appId)
                .putExtra("transaction", request.a)
                .putExtra("url", message.mediaObject == null ? null : message.mediaObject.webpageUrl)
                .putExtra("title", message.title)
                .putExtra("description", message.description);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
