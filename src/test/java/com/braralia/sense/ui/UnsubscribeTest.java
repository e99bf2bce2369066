/*
 * Walks the stop-service flow from end to end. A confirmed bottom dialog in settings starts
 * StopServiceActivity and finishes settings, and a second attempt ends in the failure toast. The
 * stop page then reveals its step icons over time, wipes the stored user info and replaces the app
 * id. Its use-service button finally starts RiskCheckActivity with the stopServiceForm action and
 * clears PrefsStore.flag.
 */
package com.braralia.sense.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.braralia.sense.AppTest;
import com.braralia.sense.R;
import com.braralia.sense.utils.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnsubscribeTest extends AppTest {

    @Test
    public void stoppingDeletesTheAccountThenTheStepsWipeTheDataAndUseServiceGoesBackIn() throws Exception {
        // An account is bound first, so the first stop request has one to delete.
        bindEmail("stop@example.com");
        SettingActivity setting = stopService();
        Intent next = nextStarted(setting);
        assertEquals(StopServiceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setting.isFinishing());
        // The stand-in now refuses the account: the same request fails.
        SettingActivity again = stopService();
        String failed = again.getString(R.string.failed_to_stop_service);
        // The failure toast follows an asynchronous answer, so the test waits for it instead of
        // checking at once.
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        // Read before the stop page runs, so the later check can show that the id was replaced.
        String appId = PrefsStore.getAppId();
        StopServiceActivity stop = Robolectric.buildActivity(StopServiceActivity.class, next).setup().get();
        // After 800 ms only the first icon is visible, and one more second reveals the rest, so
        // the steps appear on a timer rather than all at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(View.VISIBLE, stop.itemIcons[0].getVisibility());
        assertEquals(View.INVISIBLE, stop.itemIcons[1].getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (View icon : stop.itemIcons) {
            assertEquals(View.VISIBLE, icon.getVisibility());
        }
        assertEquals("", PrefsStore.getUserInfo(stop));
        assertNotEquals(appId, PrefsStore.getAppId());
        assertEquals(View.VISIBLE, stop.useServiceButton.getVisibility());

        // Set to true first, so the assertion after the click shows that leaving the page clears
        // it.
        PrefsStore.flag = true;
        stop.useServiceButton.performClick();
        Intent back = shadowOf(stop).getNextStartedActivity();
        assertEquals(RiskCheckActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(StopServiceActivity.stopServiceForm, back.getAction());
        assertFalse(PrefsStore.flag);
    }

    /**
     * Opens a fresh settings screen, taps delete and confirms in the latest dialog, and the dialog
     * must have closed by then.
     */
    private static SettingActivity stopService() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.delete_app).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.stop_service).performClick();
        assertFalse(dialog.isShowing());
        return setting;
    }
}
