/*
 * Base class for the app's Robolectric tests. Before each test it starts one StubServer on first
 * use, points NetUtil at it, gives the app a fresh id and clears static flags that outlive any
 * single test. await drives the main looper while background threads deliver network answers. tap,
 * nextStarted and await let tests act on screens and observe which screen opens next. post and
 * bindEmail talk to the server directly over HTTP, and bindEmail stores the result as the email
 * screens would.
 */
package com.braralia.sense;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.braralia.sense.models.BaseModel;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.server.StubServer;
import com.braralia.sense.ui.RiskCheckActivity;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs under Robolectric from its manifest against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so one server is started on the first test and then shared by every later test and
     * test class in the same JVM.
     */
    protected static StubServer server;

    @Before
    public void startApp() throws IOException {
        if (server == null) {
            server = StubServer.start();
        }
        // Some tests repoint baseUrl at a port nobody answers on, so it is restored before every
        // test.
        NetUtil.baseUrl = server.baseUrl();
        // A fresh install: its own app id, so the stand-in makes it a new account.
        PrefsStore.setAppId(Long.toString(System.nanoTime()));
        // Static fields survive from one test to the next, so they are reset here; otherwise a
        // value left by one test would change how the next test's screens behave.
        PrefsStore.flag = false;
        RiskCheckActivity.skipLock = RiskCheckActivity.resetLock = RiskCheckActivity.dataCleared = false;
        RiskCheckActivity.needsRefresh = RiskCheckActivity.sinaPending = false;
    }

    /**
     * Runs the main looper, its clock keeping pace, until the condition holds: answers arrive on Volley's and
     * AsyncTask's threads.
     */
    protected static void await(BooleanSupplier condition) {
        // Up to 1000 rounds of 10 ms looper time plus 10 ms real sleep, about 20 seconds of wall
        // time in all, before the test fails.
        for (int i = 0; i < 1000; i++) {
            // Idling runs whatever background threads have posted to the main thread so far. The
            // condition is then checked against that state.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives network threads time to finish and post their answers,
                // which the next idle then runs.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** A finger's short tap on the middle of the view, sent to its window as a device sends it; then a second passes. */
    protected static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates: a 100x60 view at (20, 40) is tapped at (70, 70).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp, so the press lasts zero time and can't become a long
        // press. Sending them through the root view lets parent views handle the touch, which
        // performClick would skip.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // A view posts its click after ACTION_UP, so idling the looper is what actually runs the
        // click handler.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits for the screen the activity opens next. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent. getNextStartedActivity removes
        // the intent it returns, so the first non-null one has to be saved, not fetched again.
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Binds an email on the stand-in as the app's email screens do, and stores the user as they do. */
    protected static UserInfo bindEmail(String email) throws IOException {
        // The code request must come first, since server.codeFor only has a code once one has been
        // requested. The binding's answer JSON is then stored as the user info.
        post("/1/account/email/verifycode", "{\"email\":\"" + email + "\"}");
        String json = post("/1/account/email", "{\"code\":\"" + server.codeFor(email) + "\",\"email\":\"" + email + "\"}");
        PrefsStore.saveUserInfo(App.getAppContext(), json);
        PrefsStore.putFlag(App.getAppContext(), "email_is_open", true);
        PrefsStore.setEmail(App.getAppContext(), email);
        return new Gson().fromJson(json, UserInfo.class);
    }

    /** POSTs a JSON object with the app's base parameters appended, and returns the answer. */
    protected static String post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(NetUtil.baseUrl + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The body's last character (its closing brace) is cut off, then a comma and the base
            // parameters are appended. So {"email":"a@b"} is sent as {"email":"a@b" followed by a
            // comma and those parameters. The json argument must therefore end exactly in its
            // closing brace.
            out.write((json.substring(0, json.length() - 1) + "," + BaseModel.getBasePostParam())
                    .getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection's getInputStream throws for error statuses, so a rejected request
        // fails the test instead of returning an error body.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
