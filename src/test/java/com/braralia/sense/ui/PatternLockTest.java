/*
 * Exercises the pattern lock: turning it on and off from the settings screen, being asked for the
 * pattern after a long background stay or a set lock time, and what a cancel, repeated wrong
 * patterns or a forgotten pattern do to the stored data. Each test drives a real activity and
 * takes the LockPatternActivity request it starts. It passes that request to answer(), which
 * builds the pattern screen from it, clicks its buttons by their text through press(), and returns
 * the result code and intent with receiveResult. The outcome is read back from PrefsStore, the
 * lock switch and the static flags on RiskCheckActivity.
 */
package com.braralia.sense.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.braralia.sense.AppTest;
import com.braralia.sense.R;
import com.braralia.sense.utils.PrefsStore;
import com.braralia.sense.utils.TimeUtil;
import com.haibison.android.lockpattern.LockPatternActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PatternLockTest extends AppTest {

    @Test
    public void theSettingTurnsTheLockOnWithANewPatternAndOffWithTheMatchingOne() {
        // setup() brings the screen to resumed. No request is expected before the row is clicked.
        LockScreenSetting setting = Robolectric.buildActivity(LockScreenSetting.class).setup().get();
        CompoundButton lockSwitch = setting.findViewById(R.id.lock_switch);
        // With no lock stored, a click on the row starts a create-pattern request, checked on the
        // next lines.
        setting.findViewById(R.id.lock).performClick();
        Intent ask = shadowOf(setting).getNextStartedActivity();
        assertEquals(LockPatternActivity.ACTION_CREATE_PATTERN, ask.getAction());
        // Draws cells 1, 2, 3 and 5, then confirms. That result becomes the stored lock and checks
        // the switch.
        answer(setting, ask, "1235");
        assertEquals("1235", PrefsStore.getLock());
        assertTrue(lockSwitch.isChecked());

        // A tap on the switch itself does what a tap on its row does.
        tap(lockSwitch);
        // The tap alone leaves the switch on. It only turns off once the compare request it starts
        // is answered with the matching pattern.
        assertTrue(lockSwitch.isChecked());
        ask = shadowOf(setting).getNextStartedActivity();
        assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, ask.getAction());
        answer(setting, ask, "1235");
        // A matching pattern clears the lock to the empty string, the same value a wipe leaves.
        assertEquals("", PrefsStore.getLock());
        assertFalse(lockSwitch.isChecked());
    }

    @Test
    public void aLongStayInTheBackgroundAsksForThePatternCancelGoesHomeAndFailuresWipeTheData() {
        // The lock is stored before the screen starts, so that resuming has a pattern to ask for.
        PrefsStore.setLock("1235");
        // Kept so the wipe at the end can be seen as a changed app id.
        String appId = PrefsStore.getAppId();
        // The app leaves the foreground: no process of it is in front any more.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setProcesses(Collections.emptyList());
        ActivityController<LockScreenSetting> controller = Robolectric.buildActivity(LockScreenSetting.class).setup();
        LockScreenSetting screen = controller.get();
        // pause().stop() puts the screen in the background. The clock only moves while it is
        // stopped, so the time away is exactly the amount advanced.
        controller.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        controller.restart().resume();
        // Sixty seconds away is short enough that coming back starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        controller.pause().stop();
        // Three hundred seconds away does start a request. The request carries the stored pattern
        // as a char array under EXTRA_PATTERN.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(300));
        controller.restart().resume();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, ask.getAction());
        assertArrayEquals("1235".toCharArray(), ask.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN));
        // With no patterns, answer() presses back. The cancel sends the app to the home screen and
        // keeps the lock.
        answer(screen, ask);
        assertTrue(shadowOf(screen).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals("1235", PrefsStore.getLock());

        // After that cancel, a pause and resume with no time passed is enough to start another
        // request.
        controller.pause().resume();
        ask = shadowOf(screen).getNextStartedActivity();
        // Five wrong tries, each one drawn and confirmed on the same pattern screen, wipe
        // everything: the lock, the switch, the app id, and resetLock is set.
        answer(screen, ask, "9", "9", "9", "9", "9");
        assertEquals("", PrefsStore.getLock());
        assertFalse(((CompoundButton) screen.findViewById(R.id.lock_switch)).isChecked());
        assertNotEquals(appId, PrefsStore.getAppId());
        assertTrue(RiskCheckActivity.resetLock);
    }

    @Test
    public void aLockTimeInTheFutureAsksSkipLockLetsOneResumePassAndForgettingWipes() {
        PrefsStore.setLock("1235");
        ActivityController<SystemInfoActivity> controller = Robolectric.buildActivity(SystemInfoActivity.class).setup();
        SystemInfoActivity screen = controller.get();
        // A lock with no lock time set starts nothing on setup.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A lock time one minute past now makes the next resume ask.
        PrefsStore.setLockTime(Long.toString(TimeUtil.getTimestamp() + 60000));
        controller.pause().resume();
        assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, shadowOf(screen).getNextStartedActivity().getAction());

        // A lock time five minutes back would also ask, as the last part of this test shows.
        // skipLock lets exactly one resume through and is cleared along with the lock time.
        String longAgo = Long.toString(TimeUtil.getTimestamp() - 300000);
        PrefsStore.setLockTime(longAgo);
        RiskCheckActivity.skipLock = true;
        controller.pause().resume();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(RiskCheckActivity.skipLock);
        assertEquals("", PrefsStore.getLockTime());

        // The same past time without skipLock asks again.
        PrefsStore.setLockTime(longAgo);
        controller.pause().resume();
        Intent ask = shadowOf(screen).getNextStartedActivity();
        // "forgot" presses the screen's forgot button, which clears the lock and sets resetLock.
        answer(screen, ask, "forgot");
        assertEquals("", PrefsStore.getLock());
        assertTrue(RiskCheckActivity.resetLock);
    }

    /**
     * Runs the stand-in pattern screen on the request and hands its result back: each pattern is drawn and
     * confirmed, "forgot" presses its forgot button, no pattern at all goes back.
     */
    private static void answer(Activity activity, Intent ask, String... patterns) {
        // The request intent is handed to buildActivity, so the pattern screen sees the action and
        // extras the app put on it.
        LockPatternActivity lock = Robolectric.buildActivity(LockPatternActivity.class, ask).setup().get();
        if (patterns.length == 0) {
            lock.onBackPressed();
        }
        // Patterns are used in order on one pattern screen, so several entries count as several
        // tries.
        for (String pattern : patterns) {
            if (pattern.equals("forgot")) {
                press(lock, "Forgot pattern");
                continue;
            }
            // Each character is the text of one cell button, so "1235" is four clicks.
            for (char cell : pattern.toCharArray()) {
                press(lock, String.valueOf(cell));
            }
            press(lock, "Confirm");
        }
        // Delivers the code and data to the asking activity's onActivityResult, as the system
        // would after the pattern screen finishes.
        shadowOf(activity).receiveResult(ask, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
    }

    private static void press(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<View>();
        // findViewsWithText matches every view in the window whose text contains the given text.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match. With no match, get(0) throws and fails the test.
        found.get(0).performClick();
    }
}
