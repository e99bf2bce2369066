/*
 * Forwards JPush custom messages to PushService. On ACTION_MESSAGE_RECEIVED the whole extras
 * bundle is copied into a service intent and started, so parsing happens outside the receiver.
 * Null intents, empty actions, other actions and missing extras are ignored.
 */
package com.braralia.sense.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = PushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Intent service = new Intent(context, PushService.class);
                    service.putExtras(bundle); //把数据交给服务处理
                    context.startService(service); //启动自己服务，在自己的服务中处理数据
                }
            }
        }
    }
}
