/*
 * Static facade for analytics reporting: each public call first lazily creates one
 * AnalyticsDelegate through DelegateFactory, then forwards the lifecycle or event call to it. Any
 * Throwable raised along the way is caught and printed, not rethrown to the caller. Events other
 * than internal ones carry the stored super properties merged under their own key-values.
 */
package com.dorvatra.http;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

public final class Analytics {
    public static boolean debugEnabled = true;
    static boolean initialized = false;
    /**
     * Default properties merged into each non-internal event; the TreeMap keeps keys sorted.
     */
    private static Map superProperties = new TreeMap();
    private static AnalyticsDelegate delegate;

    public static void onResume(Activity activity) {
        try {
            ensureDelegate(activity.getApplicationContext());
            delegate.onResume(activity);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public static void init(Context context) {
        try {
            ensureDelegate(context);
            delegate.init(context);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public static void onEvent(Context context, String eventId, String label, Map hashMap) {
        try {
            ensureDelegate(context);
            Map dataMap = hashMap;
            // Event ids starting with two underscores skip the merge. Otherwise a fresh map is
            // built so the caller's map is left unchanged; event values go in last and win on
            // duplicate keys, e.g. super {a=1} plus event {a=2} gives {a=2}.
            if (!superProperties.isEmpty() && !eventId.startsWith("__")) {
                dataMap = new TreeMap();
                dataMap.putAll(superProperties);
                if (hashMap.size() > 0) {
                    dataMap.putAll(hashMap);
                }
            }

            if (debugEnabled && !eventId.startsWith("__")) {
                StringBuilder logmsg = new StringBuilder();
                logmsg.append("onEvent#");
                logmsg.append(" eventId:" + eventId);
                logmsg.append(" key-value:" + hashMap.toString());
            }

            delegate.onEvent(eventId, label, dataMap);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public static void onPause(Activity activity) {
        try {
            ensureDelegate(activity.getApplicationContext());
            delegate.onPause(activity);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Synchronized so concurrent first calls create only one delegate; if creation throws,
     * delegate stays null and the next call tries again.
     */
    private static synchronized void ensureDelegate(Context context) {
        if (delegate == null) {
            DelegateFactory factory = new DelegateFactory();
            try {
                if (delegate == null) {
                    delegate = (AnalyticsDelegate) factory.create(context, "analytics", "TD",
                            DefaultAnalyticsDelegate.class,
                            "com.tendcloud.tenddata.ota.j");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
