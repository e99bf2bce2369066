/*
 * Delivers push messages the way the push library does: a JPush broadcast reaches the app's
 * receiver, which starts PushService, and push() then runs that service by hand. onTop() sets the
 * top activity of the running task. With another app on top, a notice becomes a notification; with
 * the app's own screen on top, it becomes a logout broadcast. Every notice is also stored in
 * PrefsStore's message store, which RemindActivity and SystemInfoActivity list.
 */
package com.braralia.sense.ui;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braralia.sense.AppTest;
import com.braralia.sense.R;
import com.braralia.sense.utils.PrefsStore;
import com.braralia.sense.utils.PushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushMessageTest extends AppTest {
    /**
     * The same application context the receiver and service use, so its shadow records their
     * notifications, broadcasts and started services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void noticesAreNotifiedInTheBackgroundBroadcastInTheForegroundAndListedInTheMessageCentre() {
        // A launcher on top means the app is in the background.
        onTop("com.android.launcher", "com.android.launcher.Home");
        push("{\"key\":\"AB\",\"args\":[\"user@example.com\",\"3\"]}");
        // The expected text is built from the same template and arguments, so the test does not
        // rest on the template's wording.
        String ab = app.getString(R.string.AB_template, "user@example.com", "3");
        List<Notification> notifications = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals(ab, notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // With the app's own activity on top, the AC notice adds no notification, and the count
        // stays 1. Instead a logout broadcast carrying "AB" is sent.
        onTop(app.getPackageName(), RiskCheckActivity.class.getName());
        push("{\"key\":\"AC\",\"args\":[\"maintenance\"]}");
        String ac = app.getString(R.string.AC_template, "maintenance");
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        Intent broadcast = lastBroadcast();
        assertEquals("com.braralia.sense.ACTION_LOGOUT", broadcast.getAction());
        assertEquals("AB", broadcast.getStringExtra("AB"));
        // The newer notice is stored ahead of the older one.
        assertTrue(PrefsStore.getMessage().indexOf(ac) < PrefsStore.getMessage().indexOf(ab));

        RemindActivity remind = Robolectric.buildActivity(RemindActivity.class).setup().get();
        // Row 0 of the reminder list is a header showing the latest notice, with a red point while
        // has_new_push is set.
        View header = ((ListView) remind.findViewById(R.id.inform_list)).getAdapter().getView(0, null, null);
        assertEquals(ac, ((TextView) header.findViewById(R.id.tip)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.red_point).getVisibility());
        // The click clears has_new_push and opens SystemInfoActivity, which lists both notices,
        // with AB second.
        header.performClick();
        assertFalse(PrefsStore.getFlag(remind, "has_new_push"));
        Intent next = shadowOf(remind).getNextStartedActivity();
        SystemInfoActivity info = Robolectric.buildActivity(SystemInfoActivity.class, next).setup().get();
        ListView list = info.findViewById(R.id.info_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(ab, ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void loggedInElsewhereFlagsAndBroadcastsTheLogout() {
        // Key AA sets LOGIN_ANOTHER_PLACE and broadcasts the logout, with no top task set.
        push("{\"key\":\"AA\"}");
        assertTrue(PrefsStore.getFlag(app, "LOGIN_ANOTHER_PLACE"));
        assertEquals("com.braralia.sense.ACTION_LOGOUT", lastBroadcast().getAction());
    }

    @Test
    public void aPushOfAnotherKeyIsStoredAsANoticeWhenNoneIsStoredYet() {
        // With nothing stored yet, a message whose key is none of AA, AB or AC is still stored,
        // and its key text is kept.
        push("{\"key\":\"maintenance tonight\"}");
        assertTrue(PrefsStore.getMessage().contains("maintenance tonight"));
    }

    /** The push service hands the message on as the broadcast PushReceiver is registered for. */
    private void push(String json) {
        // The package category and the EXTRA_MESSAGE JSON are what the receiver matches on and
        // reads.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, json));
        // The receiver runs on the main looper, so it must be idled before the started service can
        // be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        // Runs onStartCommand with the receiver's intent, using flags 0 and start id 1.
        Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
    }

    private void onTop(String packageName, String className) {
        // A one-task list whose top activity is the given component, which is what the app reads
        // to decide whether it is in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(packageName, className);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }

    private Intent lastBroadcast() {
        // Broadcasts are kept in send order, so the last one is the newest. With none sent, get()
        // throws.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }
}
