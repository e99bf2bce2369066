/*
 * Checks that Analytics forwards to a DefaultAnalyticsDelegate kept in its private static delegate
 * field, which the test reads through reflection along with superProperties. Resume and pause
 * record the activity as ui.LockScreenSetting. For an ordinary event, onEvent merges
 * superProperties under the event's own data, while the __session event keeps only its own data.
 */
package com.dorvatra.http;

import com.braralia.sense.AppTest;
import com.braralia.sense.ui.LockScreenSetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AnalyticsTest extends AppTest {

    @Test
    public void sessionAndEventsReachTheDefaultDelegateWithSuperPropertiesMerged() throws Exception {
        Field field = Analytics.class.getDeclaredField("delegate");
        field.setAccessible(true);
        assertTrue(field.get(null) instanceof DefaultAnalyticsDelegate);
        DefaultAnalyticsDelegate delegate = (DefaultAnalyticsDelegate) field.get(null);
        // The app's start has handed the delegate this run's application.
        assertSame(RuntimeEnvironment.getApplication(), delegate.context);

        ActivityController<LockScreenSetting> screen = Robolectric.buildActivity(LockScreenSetting.class).setup();
        Analytics.onResume(screen.get());
        Analytics.onPause(screen.get());
        assertEquals("ui.LockScreenSetting", delegate.resumedActivity);
        assertEquals("ui.LockScreenSetting", delegate.pausedActivity);

        Field supers = Analytics.class.getDeclaredField("superProperties");
        supers.setAccessible(true);
        Map<String, String> superProperties = (Map<String, String>) supers.get(null);
        // The event's own kind has to win over this base value, while channel is simply added.
        superProperties.put("channel", "store");
        superProperties.put("kind", "base");
        try {
            Map<String, String> data = new TreeMap<>(Map.of("kind", "scan"));
            Analytics.onEvent(screen.get(), "check", "start", data);
            Analytics.onEvent(screen.get(), "__session", "tick", data);
        } finally {
            superProperties.clear();
        }
        int size = delegate.events.size();
        // The last two recorded events are the two sent here, in the order they were sent.
        DefaultAnalyticsDelegate.Event merged = delegate.events.get(size - 2);
        assertEquals("check", merged.id);
        assertEquals("start", merged.label);
        assertEquals(Map.of("channel", "store", "kind", "scan"), merged.data);
        DefaultAnalyticsDelegate.Event internal = delegate.events.get(size - 1);
        assertEquals("tick", internal.label);
        assertEquals(Map.of("kind", "scan"), internal.data);
    }
}
