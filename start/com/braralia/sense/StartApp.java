/*
 * Each round prints the current screen, clicks its view with id next when there is one, then waits
 * for the Intent that screen starts and builds the activity it names; reaching RiskCheckActivity
 * ends the loop, and a screen that starts nothing within the wait ends the run with an exception.
 * NetUtil.baseUrl is static, so setting it once points every screen built later at the local
 * server.
 */
package com.braralia.sense;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralia.sense.server.StubServer;
import com.braralia.sense.ui.LoadActivity;
import com.braralia.sense.ui.RiskCheckActivity;
import com.braralia.sense.utils.NetUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: boots the app under Robolectric as a device would (App from the manifest, then the
 * launcher), against the server stand-in, lets the first launch run and prints each screen with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start();
        NetUtil.baseUrl = server.baseUrl();
        // The host's part: a device knows the intro's voice clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.braralia.sense/" + R.raw.a),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        try {
            // setup() takes the activity through create, start and resume and makes it visible, as
            // a launch would.
            Activity screen = Robolectric.buildActivity(LoadActivity.class).setup().get();
            while (true) {
                print(screen);
                // Checked before any click, so the last screen is printed but not driven further.
                if (screen instanceof RiskCheckActivity) {
                    break;
                }
                View next = screen.findViewById(R.id.next);
                if (next != null) {
                    // Without a next view the loop only waits, for screens that move on by
                    // themselves.
                    next.performClick();
                }
                Intent intent = waitForNextScreen(screen);
                // Building with the started Intent itself hands the new screen its extras.
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /** Runs the looper, as a device would, until the screen opens another; the answers come on Volley's threads. */
    private static Intent waitForNextScreen(Activity screen) throws InterruptedException {
        // 300 rounds of 100 ms looper time and a 20 ms real sleep: about 30 s of simulated time
        // and at least 6 s of wall time before giving up.
        for (int i = 0; i < 300; i++) {
            // Runs every main-looper task that falls due within the next 100 ms of simulated time.
            shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real sleep leaves Volley's threads time to post their answers to the main
            // looper, which the next round runs.
            Thread.sleep(20);
        }
        throw new IllegalStateException(screen.getClass().getSimpleName() + " opened no other screen");
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view's whole subtree is skipped, so only texts a user could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
