/*
 * Records analytics calls instead of sending them. init keeps the context, onResume stores the
 * activity's local class name and the current time, onPause stores the paused name, and onEvent
 * appends an Event. Every write holds the instance lock, and the fields are public for direct
 * reading.
 */
package com.dorvatra.http;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A plain stand-in for the analytics service, used when its SDK class cannot be loaded: it sends
 * nothing and keeps the session (resumed and paused activity, start time) and the events it is
 * given in memory, so a test can see them.
 */
public final class DefaultAnalyticsDelegate implements AnalyticsDelegate {

    public static final class Event {
        public final String id;
        public final String label;
        /**
         * The map is stored as passed, not copied.
         */
        public final Map data;

        Event(String id, String label, Map data) {
            this.id = id;
            this.label = label;
            this.data = data;
        }
    }

    public Context context;
    public String resumedActivity;
    public String pausedActivity;
    public long sessionStart;
    /**
     * Grows by one for each onEvent in order of arrival and is never cleared here.
     */
    public final List<Event> events = new ArrayList<Event>();

    @Override
    public synchronized void init(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void onResume(Activity activity) {
        resumedActivity = activity.getLocalClassName();
        // Wall-clock milliseconds; each resume overwrites it, so only the latest start is kept.
        sessionStart = System.currentTimeMillis();
    }

    @Override
    public synchronized void onPause(Activity activity) {
        pausedActivity = activity.getLocalClassName();
    }

    @Override
    public synchronized void onEvent(String id, String label, Map map) {
        events.add(new Event(id, label, map));
    }
}
