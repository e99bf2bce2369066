/*
 * Checks the launch screen. On a first run it gets an app id, stores the menu and opens the
 * introduction. A later launch goes straight to the main screen. A launch screen closed before the
 * server answers must open nothing.
 */
package com.braralia.sense;

import android.content.Intent;

import com.braralia.sense.ui.IntroduceActivity;
import com.braralia.sense.ui.LoadActivity;
import com.braralia.sense.ui.RiskCheckActivity;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;
import com.braralia.sense.utils.SettingKeeper;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTest {

    @Test
    public void firstRunMakesAnAppIdStoresTheMenuAndOpensTheIntroductionThenTheMainScreen() {
        // This overrides the fresh id startApp set, so this launch is treated as the first one.
        // The later assertion shows a new non-empty id gets created.
        PrefsStore.setAppId("");
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        Intent next = nextStarted(load);
        assertEquals(IntroduceActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(PrefsStore.getAppId().isEmpty());
        assertTrue(SettingKeeper.getMenuInfo().contains("\"email\""));
        assertTrue(PrefsStore.getFlag(load, "is_first_check"));

        // Preferences written by the first launch remain, so this second launch skips the
        // introduction.
        LoadActivity again = Robolectric.buildActivity(LoadActivity.class).setup().get();
        assertEquals(RiskCheckActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void aLaunchScreenLeftBeforeTheMenuAnswersOpensNothing() throws Exception {
        ActivityController<LoadActivity> left;
        // A server that answers only by dropping the request once the screen is gone.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            NetUtil.baseUrl = "http://127.0.0.1:" + silent.getLocalPort();
            left = Robolectric.buildActivity(LoadActivity.class).setup();
            left.get().finish();
            left.pause().stop().destroy();
        }
        // 50 rounds of 100 ms looper time and 20 ms real sleep give a late failure or retry about
        // five seconds to reach the main thread before the check.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The activity was finished and destroyed before any answer came, so nothing it did
        // afterwards may start a screen.
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }
}
