/*
 * Tests how the main screen handles a login from elsewhere. The notice appears either from a flag
 * stored before the screen opens, or from a logout broadcast without the AB extra. Both wipe the
 * stored user and report, show an empty screen and raise one notice dialog; repeated triggers add
 * no new dialog. Between the two cases the user and report are stored again and pushed to the
 * screen through newIntent.
 */
package com.braralia.sense.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.braralia.sense.AppTest;
import com.braralia.sense.R;
import com.braralia.sense.models.CheckResponse;
import com.braralia.sense.utils.PrefsStore;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Logged in elsewhere, by the stored flag or the logout broadcast. */
public class ForcedLogoutTest extends AppTest {
    /**
     * Parsed once from the same report JSON the main screen tests use, so it can be saved back
     * after each wipe.
     */
    private static final CheckResponse REPORT = new Gson().fromJson(RiskCheckTest.REPORT, CheckResponse.class);

    /**
     * Besides the dialog's message, this checks that the user info is cleared and the screen was
     * redrawn from the wiped state.
     */
    private static AlertDialog notice(RiskCheckActivity a) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.exit_login), shadowOf(dialog).getMessage().toString());
        assertEquals("", PrefsStore.getUserInfo(a));
        // The screen shows what is stored now: no report, no rows.
        assertEquals("", ((TextView) a.findViewById(R.id.status)).getText().toString());
        assertEquals(0, ((ExpandableListView) a.findViewById(R.id.check_list)).getExpandableListAdapter().getGroupCount());
        return dialog;
    }

    private static void broadcast(RiskCheckActivity a, Intent intent) {
        a.sendBroadcast(intent);
        // Idling delivers the broadcast to the screen's receiver on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFlagOrTheLogoutBroadcastWipesTheUserAndShowsTheNoticeOnce() throws IOException {
        bindEmail("other@example.com");
        PrefsStore.saveReport(com.braralia.sense.App.getAppContext(), REPORT);
        // The flag is set before the screen is built, so the screen's first setup finds it.
        PrefsStore.putFlag(com.braralia.sense.App.getAppContext(), "LOGIN_ANOTHER_PLACE", true);
        ActivityController<RiskCheckActivity> c = Robolectric.buildActivity(RiskCheckActivity.class).setup();
        RiskCheckActivity a = c.get();
        AlertDialog first = notice(a);
        // The flag is cleared once the notice is shown, so the same trigger can't fire twice.
        assertFalse(PrefsStore.getFlag(a, "LOGIN_ANOTHER_PLACE"));
        c.pause().resume();
        // Pausing and resuming shows no second dialog.
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());

        bindEmail("other@example.com");
        PrefsStore.saveReport(a, REPORT);
        // newIntent makes the screen reread storage, which now shows one risk again.
        c.newIntent(new Intent(a, RiskCheckActivity.class));
        assertEquals("发现 1 项风险", ((TextView) a.findViewById(R.id.status)).getText().toString());
        // A notice broadcast (extra AB) only refreshes the screen.
        broadcast(a, new Intent("com.braralia.sense.ACTION_LOGOUT").putExtra("AB", "AB"));
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
        broadcast(a, new Intent("com.braralia.sense.ACTION_LOGOUT"));
        // A logout broadcast without the extra wipes the newly stored user and report and raises a
        // new notice.
        AlertDialog second = notice(a);
        assertNotSame(first, second);
        broadcast(a, new Intent("com.braralia.sense.ACTION_LOGOUT"));
        // With the user already wiped, another logout broadcast shows no new dialog.
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
    }
}
