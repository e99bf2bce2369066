/*
 * Contract for an analytics backend: init once with a Context, report each Activity's resume and
 * pause, and record events by id with a label and a map of extra values.
 */
package com.dorvatra.http;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * The analytics service behind the Analytics facade.
 */
public interface AnalyticsDelegate {
    void init(Context context);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onEvent(String id, String label, Map map);
}
