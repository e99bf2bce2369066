/*
 * Holds one Volley request queue, built on the application context by init and reached through
 * static methods. It also has toast helpers that show through App.getAppContext() and an HMAC-SHA1
 * signer. Every static request method dereferences the instance, so init must have run first or
 * they throw NullPointerException.
 */
package com.braralia.sense.utils;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.braralia.sense.App;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * App-wide helper: the request queue, toasts, and the HMAC-SHA1 request signature.
 */
public final class AppHelper {
    /**
     * Null until init runs; a second init builds a new queue and replaces this one.
     */
    private static AppHelper instance;
    private final RequestQueue queue;

    private AppHelper(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    /** Sets up the request queue; called once from App.onCreate. */
    public static void init(Context context) {
        // Takes the application context so the queue never holds on to a short-lived Activity
        // context.
        instance = new AppHelper(context.getApplicationContext());
    }

    public static AppHelper getInstance() {
        return instance;
    }

    public void addRequest(Request<?> request) {
        queue.add(request);
    }

    public static void addRequest(Request<?> request, Object tag) {
        // The tag is what cancelAll matches later.
        request.setTag(tag);
        instance.addRequest(request);
    }

    /** Drops the requests added with this tag that have not been answered yet. */
    public static void cancelAll(Object tag) {
        instance.queue.cancelAll(tag);
    }

    public static void showShortToast(int resId) {
        Toast.makeText(App.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(int resId) {
        Toast.makeText(App.getAppContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(String text) {
        Toast.makeText(App.getAppContext(), text, Toast.LENGTH_LONG).show();
    }

    /** Base64 (no wrap) of HMAC-SHA1 over text, keyed with key. */
    public static String hmacSha1(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // Key and text are both encoded as UTF-8, so the same strings give the same signature
            // on every device.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // The 20-byte digest becomes 28 Base64 characters, and NO_WRAP keeps them free of any
            // line break.
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)),
                    Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            // The checked security exception becomes an unchecked one, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }
}
