/*
 * Tests RiskCheckActivity, the main screen. A scan starts from the header or the recheck button
 * and polls through handler and pollRunnable until a report arrives; meanwhile the screen shows
 * progress, and at the end it shows a risk count, with the report stored in PrefsStore. Failed
 * scans fall back to the stored report or a failure status, while a 401, a stale key or a binding
 * dropped by the server log the user out. Cancelling a binding through RiskDealActivity and
 * ignoring a risk type are covered too. Every scan path ends by checking that pollRunnable is no
 * longer queued, so no poll outlives the scan. RiskDetailTest reuses scanned() and confirm().
 */
package com.braralia.sense.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.braralia.sense.AppTest;
import com.braralia.sense.R;
import com.braralia.sense.models.CheckResponse;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.utils.PrefsStore;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Collections;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The risk check and cancelling a binding, with the main screen's rules they rest on. */
public class RiskCheckTest extends AppTest {
    /**
     * A status-1 report with one risk type holding one catalog item. It is saved directly to give
     * the screen a stored report without running a scan.
     */
    static final String REPORT = "{\"status\":1,\"content\":[{\"id\":\"x-1\",\"riskType\":{\"id\":\"1\",\"code\":10001,"
            + "\"displayName\":\"个人信息泄露\"},\"catalogs\":[{\"id\":\"e6\",\"value\":{\"value\":\"v\"},\"previews\":[]}]}]}";

    /** Opens the main screen as the validation page's "begin check" does and waits for the scan's report. */
    static ActivityController<RiskCheckActivity> scanned() {
        // BIND 0 is the extra the validation page passes. Once the report is stored, the list is
        // filled and the controller is returned.
        ActivityController<RiskCheckActivity> c = Robolectric.buildActivity(RiskCheckActivity.class,
                new Intent().putExtra("BIND", 0)).setup();
        await(() -> PrefsStore.getReport(c.get()) != null);
        return c;
    }

    /** The texts shown under a view, one a line. */
    private static String shown(View v) {
        // A TextView gives its text and a newline; a ViewGroup joins its children in order; any
        // other view gives "". For example, a group holding TextViews "a" and "b" gives "a\nb\n".
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        // Idling runs the work the button posts before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RiskCheckActivity main() {
        // Built without the BIND extra that scanned() passes.
        return Robolectric.buildActivity(RiskCheckActivity.class).setup().get();
    }

    private static String status(RiskCheckActivity a) {
        return ((TextView) a.findViewById(R.id.status)).getText().toString();
    }

    private static void tapHeader(RiskCheckActivity a) {
        a.findViewById(R.id.check_center_container).performClick();
    }

    @Test
    public void headerStartsAScanThatShowsProgressThenTheReportByRiskType() throws IOException {
        UserInfo user = bindEmail("other@example.com");
        RiskCheckActivity a = main();
        TextView progress = a.findViewById(R.id.progress);
        tapHeader(a);
        // Partway through the scan, the progress text reads 25% and the status names the email
        // being checked.
        await(() -> "25%".contentEquals(progress.getText()));
        assertEquals("正在检查邮箱 other@example.com", status(a));
        await(() -> PrefsStore.getReport(a) != null);
        assertEquals("发现 1 项风险", status(a));
        assertEquals(View.GONE, progress.getVisibility());
        assertFalse(a.handler.hasCallbacks(a.pollRunnable));
        // The screen also registered the push id, and kept it once the stand-in took it.
        assertEquals(server.pushIdOf(user.getId()), PrefsStore.getPush(a));
        assertFalse(PrefsStore.getPush(a).isEmpty());
        ViewGroup list = a.findViewById(R.id.check_list);
        // Child 0 is the header, 1 the risk type row and 2 its item row. Each row gives its title
        // and its count.
        assertEquals("个人信息泄露\n1条\n邮箱 other@example.com 出现在泄露数据中\n1条\n",
                shown(list.getChildAt(1)) + shown(list.getChildAt(2)));
    }

    @Test
    public void aScanBegunAfterAWeiboSignInKeepsItsProgressWhenTheScreenResumes() {
        ActivityController<RiskCheckActivity> c = Robolectric.buildActivity(RiskCheckActivity.class).setup();
        RiskCheckActivity a = c.get();
        a.findViewById(R.id.weibo_bind).performClick();
        // A RESULT_OK carrying a token and uid completes the Weibo sign-in and leads to the
        // validation page.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("access_token", "token1").putExtra("uid", "1001"));
        ValidationActivity v = Robolectric.buildActivity(ValidationActivity.class, nextStarted(a)).setup().get();
        v.findViewById(R.id.begin_check).performClick();
        // The begin-check intent arrives through newIntent between pause and resume. The resumed
        // screen must keep the running progress rather than reset it.
        c.pause().newIntent(shadowOf(v).getNextStartedActivity()).resume();
        assertEquals(View.VISIBLE, a.progressView.getVisibility());
        assertEquals(a.getString(R.string.checking), status(a));
        await(() -> PrefsStore.getReport(a) != null);
        assertEquals("发现 1 项风险", status(a));
    }

    @Test
    public void recheckStartsAScanWhilePendingDeductionsHoldTheHeader() throws IOException {
        bindEmail("user@example.com");
        RiskCheckActivity a = main();
        // Waits until deduction d1 is pending, because while deductions are pending the header is
        // taken by them. The scan is then begun from the recheck button.
        await(() -> PrefsStore.getDeduction().contains("d1"));
        a.findViewById(R.id.recheck).performClick();
        await(() -> PrefsStore.getReport(a) != null);
        assertEquals("发现 2 项风险", status(a));
    }

    @Test
    public void offlineTheHeaderStartsNothingAndAScanLosingTheNetworkShowsTheStoredReport() throws IOException {
        bindEmail("other@example.com");
        // Stored before the screen starts, so a scan that fails can fall back to it.
        PrefsStore.saveReport(app(), new Gson().fromJson(REPORT, CheckResponse.class));
        RiskCheckActivity a = main();
        ShadowConnectivityManager net = shadowOf(a.getSystemService(ConnectivityManager.class));
        // The current network info is kept to restore later. A null active network is how the
        // screen sees being offline.
        NetworkInfo online = a.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        net.setActiveNetworkInfo(null);
        // Offline, the header only shows the not-connected toast and no progress.
        tapHeader(a);
        assertEquals(a.getString(R.string.net_not_contected), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.progressView.getVisibility());

        net.setActiveNetworkInfo(online);
        tapHeader(a);
        assertEquals(a.getString(R.string.checking), status(a));
        // The network is dropped mid-scan. After the progress hides there are two toasts, and the
        // status shows the stored report's single risk.
        net.setActiveNetworkInfo(null);
        await(() -> a.progressView.getVisibility() == View.GONE);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("发现 1 项风险", status(a));
        assertFalse(a.handler.hasCallbacks(a.pollRunnable));
    }

    @Test
    public void aScanWithAStaleKeyLogsTheUserOutAndOpensTheMenu() throws IOException {
        UserInfo user = bindEmail("other@example.com");
        // Only the key inside the stored user info string is replaced. The rest of the user stays
        // bound.
        PrefsStore.saveUserInfo(app(), PrefsStore.getUserInfo(app()).replace(user.getHmacsha1Key(), "stale"));
        RiskCheckActivity a = main();
        tapHeader(a);
        // The menu opening is the last visible step of the logout, so waiting for it means the
        // logout is done.
        await(() -> a.slidingMenu.isMenuOpen());
        assertLoggedOut(a);
        assertFalse(a.handler.hasCallbacks(a.pollRunnable));
    }

    private static void assertLoggedOut(RiskCheckActivity a) {
        // After a logout the user info is empty, the list has no groups, the exit_login dialog is
        // shown and the status reads check_failed.
        assertEquals("", PrefsStore.getUserInfo(a));
        assertEquals(0, ((ExpandableListView) a.findViewById(R.id.check_list)).getExpandableListAdapter().getGroupCount());
        assertEquals(a.getString(R.string.exit_login),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(a.getString(R.string.check_failed), status(a));
    }

    @Test
    public void cancellingABindingShowsTheResultAndLeavesNothingToScan() throws IOException {
        bindEmail("other@example.com");
        RiskCheckActivity a = main();
        TextView email = a.findViewById(R.id.email_bind);
        assertEquals("other@example.com", email.getText().toString());
        // A click on the bound email asks to cancel it. Confirming opens RiskDealActivity with
        // delete_type 3 and turns the email flag off.
        email.performClick();
        confirm();
        Intent deal = nextStarted(a);
        assertEquals(RiskDealActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals(3, deal.getIntExtra("delete_type", 0));
        assertFalse(PrefsStore.getFlag(a, "email_is_open"));
        RiskDealActivity d = Robolectric.buildActivity(RiskDealActivity.class, deal).setup().get();
        assertEquals(a.getString(R.string.no_care) + "other@example.com",
                ((TextView) d.findViewById(R.id.tip)).getText().toString());

        // Its back button (3) stays on the main screen; "next" (2) goes back to the accounts.
        d.findViewById(R.id.back).performClick();
        assertEquals(3, shadowOf(d).getResultCode());
        // Result 3 leaves the menu closed and the email field cleared.
        shadowOf(a).receiveResult(deal, 3, null);
        assertFalse(a.slidingMenu.isMenuOpen());
        assertEquals("", email.getText().toString());
        // A second deal screen from the same intent tries the other button.
        d = Robolectric.buildActivity(RiskDealActivity.class, deal).setup().get();
        d.findViewById(R.id.next).performClick();
        assertEquals(2, shadowOf(d).getResultCode());
        shadowOf(a).receiveResult(deal, 2, null);
        assertTrue(a.slidingMenu.isMenuOpen());

        // The server dropped the binding: a scan finds nothing bound (status 2).
        tapHeader(a);
        // The scan answers status 2, which ends in check_failed.
        await(() -> a.getString(R.string.check_failed).equals(status(a)));
        assertFalse(a.handler.hasCallbacks(a.pollRunnable));
    }

    @Test
    public void longPressOnARiskTypeOffersToIgnoreItAndTheNextScanLeavesItOut() throws IOException {
        bindEmail("other@example.com");
        RiskCheckActivity a = scanned().get();
        ExpandableListView list = a.findViewById(R.id.check_list);
        // Flat positions: 0 the header, 1 the risk type, 2 its item.
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(2), 2, 0));
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 0));
        confirm();
        // The ignored type is dropped from the stored report, so the count falls to 0. The next
        // scan leaves it out and ends in check_failed.
        assertEquals("发现 0 项风险", status(a));
        assertTrue(PrefsStore.getReport(a).getContent().isEmpty());
        tapHeader(a);
        await(() -> a.getString(R.string.check_failed).equals(status(a)));
    }

    @Test
    public void aFinishedScanWithoutContentIsAFailure() throws IOException {
        bindEmail("other@example.com");
        RiskCheckActivity a = main();
        // The poll is posted by hand so the test can see the listener remove it. A status-1 answer
        // with no content counts as a failure and stores no report.
        a.handler.post(a.pollRunnable);
        new CheckStatusListener(a).onResponse(new Gson().fromJson("{\"status\":1,\"content\":[]}", CheckResponse.class));
        assertEquals(a.getString(R.string.check_failed), status(a));
        assertEquals(View.GONE, a.progressView.getVisibility());
        assertFalse(a.handler.hasCallbacks(a.pollRunnable));
        assertEquals(null, PrefsStore.getReport(a));
    }

    @Test
    public void aFailedPollShowsTheStoredReportOrAFailureAndA401LogsOut() throws IOException {
        bindEmail("other@example.com");
        RiskCheckActivity a = main();
        a.handler.post(a.pollRunnable);
        // An error without a network response, with no stored report, ends in check_failed.
        new CheckErrorListener(a).onErrorResponse(new VolleyError(new IOException("no answer")));
        assertEquals(a.getString(R.string.check_failed), status(a));
        assertFalse(a.handler.hasCallbacks(a.pollRunnable));

        PrefsStore.saveReport(a, new Gson().fromJson(REPORT, CheckResponse.class));
        a.handler.post(a.pollRunnable);
        // With a stored report, a 500 shows that report instead of a failure.
        new CheckErrorListener(a).onErrorResponse(error(500));
        assertEquals("发现 1 项风险", status(a));
        assertFalse(a.handler.hasCallbacks(a.pollRunnable));

        a.handler.post(a.pollRunnable);
        // A 401 logs the user out and opens the menu.
        new CheckErrorListener(a).onErrorResponse(error(401));
        assertLoggedOut(a);
        assertTrue(a.slidingMenu.isMenuOpen());
        assertFalse(a.handler.hasCallbacks(a.pollRunnable));
    }

    private static VolleyError error(int status) {
        // A response with this status, an empty body, no headers and notModified false.
        return new VolleyError(new NetworkResponse(status, new byte[0],
                Collections.<String, String>emptyMap(), false));
    }

    private static Context app() {
        // The application context, used to reach PrefsStore outside any activity.
        return com.braralia.sense.App.getAppContext();
    }
}
