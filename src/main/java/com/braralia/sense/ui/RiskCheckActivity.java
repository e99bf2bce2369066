/*
 * Runs the main screen: it starts a server-side check, polls its status and shows the stored
 * report grouped by risk type, while the side menu shows the bound accounts. Every launch or new
 * intent goes through handleIntent, which reloads the account and the report and may poll or start
 * a check. Other screens set static flags, and onResume reads and clears them before reloading
 * from PrefsStore. Server calls are signed with the stored user's id and hmacsha1Key. storedUser
 * returns null when either is missing, and most actions then do nothing or ask the user to bind
 * first. Listener classes receive results and errors and call back into the package-private
 * methods here.
 */
package com.braralia.sense.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.braralia.sense.R;
import com.braralia.sense.models.AvatarResponse;
import com.braralia.sense.models.BaseModel;
import com.braralia.sense.models.CheckCatalog;
import com.braralia.sense.models.CheckResponse;
import com.braralia.sense.models.IgnoreRequest;
import com.braralia.sense.models.KeepCareModel;
import com.braralia.sense.models.MenuItem;
import com.braralia.sense.models.Result;
import com.braralia.sense.models.ScanResponse;
import com.braralia.sense.models.UserIdRequest;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.ui.riskcheck.CheckAdapter;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.GsonRequest;
import com.braralia.sense.utils.NetResponse;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;
import com.braralia.sense.utils.SettingKeeper;
import com.braralia.sense.utils.WeiboLoginHelper;
import com.braralia.sense.widget.RiskCheckHeaderView;
import com.braralia.sense.widget.SlidingMenu;
import com.google.gson.Gson;
import com.haibison.android.lockpattern.LockPatternActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 主界面：头部开始检测，检测结果按风险类型分组列出；侧滑菜单里绑定账号、消息中心与设置。
 */
public class RiskCheckActivity extends ForcedLogoutActivity implements View.OnClickListener,
        AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {

    /** The stored avatar URL, shown by the lock screen. */
    public static String avatar = "";
    /**
     * loadAccount sets this to the same value as avatar, and clearSinaBinding empties both.
     */
    public static String avatarUrl = "";
    /** The text that sums up the shown report; "" once the stored data is cleared. */
    public static String checkResult = "";
    /**
     * onActivityResult sets this to true on every return from a screen opened for a result;
     * nothing in this class clears it.
     */
    public static boolean skipLock = false;
    /**
     * Other screens set these; onResume treats any one of the four as a reason to reload, and
     * clears all four together.
     */
    public static boolean resetLock = false;
    public static boolean dataCleared = false;
    public static boolean needsRefresh = false;
    public static boolean sinaPending = false;

    /**
     * Created along with the activity, so its posts run on the main thread; the two runnables and
     * onCancelFinished all use it.
     */
    final Handler handler = new Handler();
    /** Polls the scan status every second while the network is up. */
    final Runnable pollRunnable = new NetworkCheckRunnable(this);
    /** Refreshes the menu every second while this screen is in front. */
    private final Runnable refreshRunnable = new PollingRunnable(this);
    TextView progressView;
    TextView statusView;
    TextView sinaNameView;
    private TextView emailView;
    private TextView phoneView;
    private View redPointView;
    ImageView avatarView;
    ImageView menuAvatarView;
    /**
     * An empty stored avatar shows the default image, the same as while loading; a failed load
     * shows the failure image.
     */
    final DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.load_default)
            .showImageForEmptyUri(R.drawable.load_default).showImageOnFail(R.drawable.load_failed).build();
    /**
     * The binding the cancel flow acts on; onRiskTypeSelected reads it at the moment the dialog is
     * confirmed.
     */
    String bindType;
    /**
     * Built once in onCreate with the cancel-binding title and message; it is not shown there.
     */
    AlertDialog riskDialog;
    /**
     * The catalog id from the last long press on a group; each new long press overwrites it.
     */
    String pendingIgnoreId;
    final Interpolator interpolator = new BounceInterpolator();
    WeiboLoginHelper sinaAuth;
    SlidingMenu slidingMenu;
    private RiskCheckHeaderView headerView;
    private ExpandableListView checkList;
    private CheckAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * True only while setCheckState has put the screen in state 1. While it holds, startCheck
     * refuses a second check and onResume leaves the report alone.
     */
    private boolean scanning;
    /**
     * Used only by postRequest, which runs synchronously on the caller's thread.
     */
    private final OkHttpClient httpClient = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_check);
        slidingMenu = (SlidingMenu) findViewById(R.id.sliding_menu);
        findViewById(R.id.menu_button).setOnClickListener(this);
        findViewById(R.id.remind).setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
        emailView = (TextView) findViewById(R.id.email_bind);
        emailView.setOnClickListener(new EmailBindClickListener(this));
        phoneView = (TextView) findViewById(R.id.phone_bind);
        phoneView.setOnClickListener(new PhoneBindClickListener(this));
        sinaNameView = (TextView) findViewById(R.id.weibo_bind);
        sinaNameView.setOnClickListener(new WeiboBindClickListener(this));
        redPointView = findViewById(R.id.menu_red_point);
        avatarView = (ImageView) findViewById(R.id.avatar);
        menuAvatarView = (ImageView) findViewById(R.id.menu_avatar);
        progressView = (TextView) findViewById(R.id.progress);
        statusView = (TextView) findViewById(R.id.status);

        headerView = new RiskCheckHeaderView(this);
        checkList = (ExpandableListView) findViewById(R.id.check_list);
        headerView.findViewById(R.id.recheck).setOnClickListener(this);
        // The header is added before setAdapter, which older ListView versions require.
        checkList.addHeaderView(headerView);
        adapter = new CheckAdapter(this);
        // The list starts empty; handleIntent below fills it from the stored report.
        adapter.setResponse(null);
        checkList.setAdapter(adapter);
        checkList.setOnItemLongClickListener(this);
        headerView.show();

        sinaAuth = new WeiboLoginHelper(this);
        riskDialog = new AlertDialog.Builder(this).setTitle(R.string.cancel_binding)
                .setMessage(R.string.cancel_binding_message)
                .setPositiveButton(R.string.sure, new RiskTypeDialogClickListener(this))
                .setNegativeButton(R.string.cancel, new NoopRiskDialogListener(this)).create();
        // This must run after the account rows are found above, because it hides and relabels
        // them.
        applyMenu();
        // The guide stays until the first check has run.
        if (PrefsStore.getFlag(this, "is_first_check")) {
            showGuide();
        }
        // This runs only once every view and the adapter exist, because it fills them.
        handleIntent(getIntent());
        // The keep-care prompt appears only with a usable stored user, a counter of at least 5 and
        // keep care not yet on. For example, a counter of 4 shows nothing and 5 shows the prompt.
        // Its positive button calls onClick(DialogInterface, int).
        if (storedUser() != null && PrefsStore.getKeepCareFlag() >= 5 && !PrefsStore.getFlag(this, "KEEP_CARE_OPEN")) {
            new AlertDialog.Builder(this).setTitle(R.string.keep_care).setMessage(R.string.keep_care_message)
                    .setPositiveButton(R.string.sure, this)
                    .setNegativeButton(R.string.cancel, new NoopRiskDialogClickListener(this)).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent calls would still return the intent that first
        // launched the screen.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Every launch shows the account and the stored report as they now stand (after an ignore, a delete, an
     * unsubscribe or a push); the validation page's "begin check" (extra BIND) also starts a check.
     */
    private void handleIntent(Intent intent) {
        loadAccount();
        showReport(PrefsStore.getReport(this));
        // A preview was deleted on the detail screen: the server's report replaces the stored one.
        if (intent != null && "DELETE_ITEM".equals(intent.getAction())) {
            pollStatus();
        }
        if (intent != null && intent.hasExtra("BIND")) {
            // The extra is removed before starting, so the same Intent object does not start
            // another check if it is handled again.
            intent.removeExtra("BIND");
            startCheck();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored data was wiped or replaced on another screen.
        if (resetLock || dataCleared || needsRefresh || sinaPending) {
            // All four are cleared together, so one reload covers any mix of them.
            resetLock = dataCleared = needsRefresh = sinaPending = false;
            loadAccount();
            // A running check keeps its progress; its result replaces the report.
            if (!scanning) {
                // Skipping this while scanning keeps the progress text; the check's own result
                // replaces the report when it arrives.
                showReport(PrefsStore.getReport(this));
            }
        }
        // This is paired with the removeCallbacks in onPause, so the menu refresh runs only while
        // the screen is in front.
        handler.post(refreshRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    protected void onDestroy() {
        // Stops the status polling so nothing is queued for a destroyed screen; refreshRunnable
        // was already removed in onPause.
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }

    /** Logged in elsewhere (flag, broadcast or a 401): the wiped account and report are shown as now stored. */
    @Override
    protected void showLoginElsewhereDialog() {
        super.showLoginElsewhereDialog();
        loadAccount();
        showReport(PrefsStore.getReport(this));
    }

    /** A new notice arrived in the foreground, or the lock screen wiped the stored data. */
    @Override
    protected void onSessionCheck() {
        refreshStatus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_button:
                slidingMenu.openMenu();
                break;
            case R.id.recheck:
                startCheck();
                break;
            case R.id.remind:
                startActivity(new Intent(this, RemindActivity.class));
                overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
                break;
            case R.id.setting:
                startActivity(new Intent(this, SettingActivity.class));
                overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu first; only a second press leaves the screen.
        if (slidingMenu.isMenuOpen()) {
            slidingMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    /** A long press on a risk type offers to ignore it. */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The flat position includes the header view; getExpandableListPosition turns it into a
        // packed group and child value.
        long packed = checkList.getExpandableListPosition(position);
        // Children and the header fall through here and return false, so the long press is not
        // consumed.
        if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
            return false;
        }
        pendingIgnoreId = ((CheckCatalog) adapter.getGroup(ExpandableListView.getPackedPositionGroup(packed))).getId();
        new AlertDialog.Builder(this).setTitle(R.string.ignore_type).setMessage(R.string.ignore_type_message)
                .setPositiveButton(R.string.sure, new ConfirmActionClickListener(this))
                .setNegativeButton(R.string.cancel, new NoOpDialogClickListener(this)).show();
        return true;
    }

    /** The keep-care prompt's positive button turns keep care on. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the keep-care prompt uses this activity as its dialog listener, so which is not
        // checked.
        UserInfo userInfo = storedUser();
        if (userInfo != null) {
            // The account id goes into the path, and the same path string is signed together with
            // the PUT body.
            String path = String.format("/1/account/%s/action/iskeep", userInfo.getId());
            GsonRequest<Result> request = new GsonRequest<Result>(Request.Method.PUT, NetUtil.baseUrl.concat(path), Result.class,
                    new KeepCareResultCallback(this, "1"), new OperateFailedErrorListener(this));
            request.setSignedJsonParamsWithMethod("PUT", new KeepCareModel("1"), KeepCareModel.class, path,
                    userInfo.getHmacsha1Key());
            // The dialog is shown before the request is queued; only hideProgress removes it.
            showProgress();
            AppHelper.getInstance().addRequest(request);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Weibo helper first, whatever the request code.
        sinaAuth.onActivityResult(requestCode, resultCode, data);
        // Back from a screen this one opened: no stay in the background to lock for.
        skipLock = true;
        switch (requestCode) {
            case 3:
                // The pattern arrives as a char array and is stored as a String built from it.
                if (resultCode == RESULT_OK) {
                    PrefsStore.setLock(new String(data.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN)));
                }
                break;
            case 1: // RiskDealActivity after a cancelled binding: 2 goes back to the accounts, 3 stays here
            case 4: // RiskDetailActivity: 6 after the login ended there, 7 after a change
            case 5:
                loadAccount();
                showReport(PrefsStore.getReport(this));
                // Only result 2 from request 1 reopens the menu; every other result for 1, 4 and 5
                // just reloads.
                if (requestCode == 1 && resultCode == 2) {
                    slidingMenu.openMenu();
                }
                break;
            default:
                break;
        }
    }

    public static void onUserLoggedIn() {
        // onResume reads this flag and reloads the account and the report.
        needsRefresh = true;
    }

    /** The avatar is the Weibo account's, so it goes with that binding. */
    public static void clearSinaBinding() {
        avatar = "";
        avatarUrl = "";
        PrefsStore.setAvatar("");
    }

    /** Tap on the header with no pending deduction. */
    public final void startCheck() {
        // The cases are checked in order: no user asks the user to bind, no network shows a toast,
        // and a running check is left alone. For example, with a user and a network but scanning
        // true, a tap does nothing.
        UserInfo userInfo = storedUser();
        if (userInfo == null) {
            new AlertDialog.Builder(this).setTitle(R.string.tip).setMessage(R.string.bind_first)
                    .setPositiveButton(R.string.go_bind, new DismissAndOpenMenuClickListener(this))
                    .setNegativeButton(R.string.cancel, new DismissDialogClickListener(this)).show();
        } else if (!NetUtil.isNetworkConnected(this)) {
            AppHelper.showShortToast(R.string.net_not_contected);
        } else if (!scanning) {
            // The scanning state is set before the request is queued, so a second tap during the
            // POST is refused.
            setCheckState(this, 1);
            String path = String.format("/1/account/%s/action/check", userInfo.getId());
            GsonRequest<ScanResponse> request = new GsonRequest<ScanResponse>(Request.Method.POST, NetUtil.baseUrl.concat(path),
                    ScanResponse.class, new ScanResponseListener(this), new ScanErrorListener(this));
            // The body carries the user id again; the path is what gets signed.
            request.setSignedJsonParams(new UserIdRequest(userInfo.getId()), UserIdRequest.class, path,
                    userInfo.getHmacsha1Key());
            AppHelper.getInstance().addRequest(request);
        }
    }

    /** One status request of the running check. */
    final void pollStatus() {
        UserInfo userInfo = storedUser();
        // Without a user the empty URL fails, and the error listener stops the polling.
        String url = userInfo == null ? "" : signedUrl("GET", String.format("/1/account/%s/check", userInfo.getId()),
                "", userInfo);
        AppHelper.getInstance().addRequest(new GsonRequest<CheckResponse>(url, CheckResponse.class, new CheckStatusListener(this),
                new CheckErrorListener(this)));
    }

    /** Shows the bound accounts and the new-message dot as stored now. */
    final void refreshStatus() {
        redPointView.setVisibility(PrefsStore.getFlag(this, "has_new_push") ? View.VISIBLE : View.GONE);
        // An unbound row shows its hint, the name the menu gives it.
        emailView.setText(PrefsStore.getFlag(this, "email_is_open") ? PrefsStore.getEmail(this) : "");
        phoneView.setText(PrefsStore.getFlag(this, "phone_is_open") ? PrefsStore.getPhone(this) : "");
        sinaNameView.setText(PrefsStore.getFlag(this, "weibo_is_open") ? PrefsStore.getSina(this) : "");
    }

    final void showCheckResult(CheckResponse response) {
        // The report is saved before it is shown, so later reloads from PrefsStore (onResume,
        // handleIntent, ignoreItem) see the same report.
        PrefsStore.saveReport(this, response);
        showReport(response);
    }

    private void showReport(CheckResponse report) {
        // Showing any report ends the scanning state and hides the progress text.
        resetScanState();
        adapter.setResponse(report);
        adapter.notifyDataSetChanged();
        int count = 0;
        // Every group is expanded and its children are counted. For example, groups with 2 and 3
        // items give 5 in the summary.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            checkList.expandGroup(i);
            count += adapter.getChildrenCount(i);
        }
        // A null report leaves the list empty and sets checkResult to "", so the status line is
        // blank.
        checkResult = report == null ? "" : getString(R.string.check_result, count);
        statusView.setText(checkResult);
    }

    final void showFailure() {
        // The failure text is set after the reset, because leaving state 1 does not touch the
        // status text.
        resetScanState();
        statusView.setText(R.string.check_failed);
    }

    final void resetScanState() {
        setCheckState(this, 0);
    }

    /** 0: idle, 1: a check runs (its progress shows and the header starts no other). */
    static void setCheckState(RiskCheckActivity activity, int state) {
        // Any state other than 1 counts as idle; for example, 2 hides the progress just as 0 does.
        activity.scanning = state == 1;
        activity.progressView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        if (state == 1) {
            // Progress restarts at 0% for each check. The status text changes only on entering
            // state 1, so leaving that state keeps whatever text the caller sets.
            activity.progressView.setText("0%");
            activity.statusView.setText(R.string.checking);
        }
    }

    /** A check ended: its deductions are new, and the first one offers a lock pattern. */
    final void onScanFinished() {
        loadDeductions(storedUser());
        // The first-check flag is cleared only once a check has ended, so the guide from onCreate
        // stops appearing after that. A pattern is offered only if none is stored.
        if (PrefsStore.getFlag(this, "is_first_check")) {
            PrefsStore.putFlag(this, "is_first_check", false);
            if (TextUtils.isEmpty(PrefsStore.getLock())) {
                new AlertDialog.Builder(this).setTitle(R.string.tip).setMessage(R.string.create_pattern_tip)
                        .setPositiveButton(R.string.sure, new CreatePatternClickListener(this))
                        .setNegativeButton(R.string.cancel, new NoOpDialogClickListener(this)).show();
            }
        }
    }

    /** After a 401 the stored key is no good: the user is logged out and binds again. */
    final void navigateToLogin() {
        // The dialog call reloads the wiped account and report first; showFailure then replaces
        // the status text with the failure message.
        showLoginElsewhereDialog();
        showFailure();
        slidingMenu.openMenu();
    }

    /** A deduction was operated on: fetch the pending ones again. */
    public final void onCheckPassed() {
        // A null user here sends nothing, because loadDeductions checks for it.
        loadDeductions(storedUser());
    }

    /** The bound row's dialog confirmed: cancel that binding. */
    final void onRiskTypeSelected(String choice) {
        UserInfo userInfo = storedUser();
        // The path is empty when no user is stored.
        String path = userInfo == null ? "" : String.format("/1/account/%s/action/cancel", userInfo.getId());
        showProgress();
        // bindType is read from the field at this moment, so it must be set before the dialog is
        // confirmed.
        new CancelBindingTask(this, path, bindType).execute();
    }

    /** Runs on CancelBindingTask's thread; the report of the dropped account is gone. */
    final void onCancelFinished(String type) {
        checkResult = "";
        // UI work is posted to handler because this runs off the main thread; checkResult is a
        // plain static, so it is set directly.
        handler.post(new ResetStateRunnable(this));
    }

    /** Sends the signed DELETE body like SettingActivity.sendDeleteRequest; "" unless the answer is a 200. */
    final String postRequest(String url, String content) throws IOException {
        RequestBody body = RequestBody.create(NetUtil.jsonMediaType, content);
        // execute() blocks until the response arrives, so this must not be called on the main
        // thread.
        com.squareup.okhttp.Response response = httpClient.newCall(new com.squareup.okhttp.Request.Builder().url(url)
                .method("DELETE", body).build()).execute();
        // The body is read in full before the status is checked. For example, a 201 or a 404 both
        // give "", even when they carry a body.
        String responseData = response.body().string();
        return response.isSuccessful() && response.code() == 200 ? responseData : "";
    }

    /** Tells the server to leave a risk type out, and drops it from the shown report at once. */
    static void ignoreItem(RiskCheckActivity activity, String id) {
        UserInfo userInfo = activity.storedUser();
        CheckResponse report = PrefsStore.getReport(activity);
        // Nothing happens without a user and a stored report with content: the server is not
        // called and the screen does not change.
        if (userInfo == null || report == null || report.getContent() == null) {
            return;
        }
        // The catalog id goes only into the path; the body carries just the user id.
        String path = String.format("/1/catalogs/%s/action/ignore", id);
        GsonRequest<Result> request = new GsonRequest<Result>(Request.Method.PUT, NetUtil.baseUrl.concat(path), Result.class,
                new IgnoredSuccessListener(activity), new IgnoredErrorListener(activity));
        request.setSignedJsonParamsWithMethod("PUT", new IgnoreRequest(userInfo.getId()), IgnoreRequest.class, path,
                userInfo.getHmacsha1Key());
        AppHelper.getInstance().addRequest(request);
        // Only the first group with this id is removed. The request is already queued, so the
        // screen changes without waiting for the answer.
        for (int i = 0; i < report.getContent().size(); i++) {
            if (id.equals(report.getContent().get(i).getId())) {
                report.getContent().remove(i);
                break;
            }
        }
        // showCheckResult also saves the trimmed report, so it stays trimmed after later reloads.
        activity.showCheckResult(report);
    }

    final void dismissProgress() {
        // Unlike hideProgress, this also ends the scanning state.
        hideProgress();
        resetScanState();
    }

    final void hideProgress() {
        // progressDialog is null until showProgress has run once.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showProgress() {
        // The dialog is indeterminate and not cancelable, so the user cannot dismiss it; only
        // hideProgress does.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true, false);
    }

    final UserInfo storedUser() {
        // The user is parsed again on each call, so changes saved by other screens show up at
        // once. Gson gives null for empty input.
        UserInfo userInfo = new Gson().fromJson(PrefsStore.getUserInfo(this), UserInfo.class);
        // For example, a record with an id but an empty key counts as no user, so signing is never
        // attempted without a key.
        return userInfo == null || TextUtils.isEmpty(userInfo.getId()) || TextUtils.isEmpty(userInfo.getHmacsha1Key())
                ? null : userInfo;
    }

    /** A signed URL of the style of the detail screen: base parameters, userId, extra, then sig. */
    private static String signedUrl(String method, String path, String extra, UserInfo userInfo) {
        // A non-empty extra must start with '&', as loadAccount's pushId does. For example:
        // appId=1&version=1.0&userId=u1&pushId=p.
        String query = BaseModel.getBaseGetParam().concat("&userId=").concat(userInfo.getId()).concat(extra);
        // The signature covers the query before encoding; only sig itself is URI-encoded in the
        // URL.
        String sig = NetResponse.computeSignatureFromQuery(method, path, query, userInfo.getHmacsha1Key());
        return NetUtil.baseUrl.concat(path).concat("?").concat(query).concat("&sig=").concat(Uri.encode(sig));
    }

    /** The stored menu names the account rows; rows it leaves out are hidden. */
    private void applyMenu() {
        ArrayList<MenuItem> items = new Gson().fromJson(SettingKeeper.getMenuInfo(), new MenuItemListTypeToken(this).getType());
        // A missing or empty menu leaves all three rows as the layout has them.
        if (items == null || items.isEmpty()) {
            return;
        }
        // With a menu, every row starts hidden and only the listed types come back, each with the
        // menu's name as its hint. Unknown types are skipped.
        emailView.setVisibility(View.GONE);
        phoneView.setVisibility(View.GONE);
        sinaNameView.setVisibility(View.GONE);
        for (MenuItem item : items) {
            TextView row = "email".equals(item.getType()) ? emailView
                    : "mobile".equals(item.getType()) ? phoneView : "sina".equals(item.getType()) ? sinaNameView : null;
            if (row != null) {
                row.setVisibility(View.VISIBLE);
                row.setHint(item.getName());
            }
        }
    }

    /** The bindings and avatar as stored, then what the server has for the user. */
    private void loadAccount() {
        // The stored avatar and bindings are shown first, so the screen fills at once, before any
        // server answer.
        avatar = PrefsStore.getAvatar();
        avatarUrl = avatar;
        ImageLoader.getInstance().displayImage(avatar, avatarView, avatarOptions);
        ImageLoader.getInstance().displayImage(avatar, menuAvatarView, avatarOptions);
        refreshStatus();
        UserInfo userInfo = storedUser();
        // With no usable user, only the stored state is shown and no request is made.
        if (userInfo == null) {
            return;
        }
        loadDeductions(userInfo);
        // The Weibo user record and the avatar are fetched only while the Weibo binding flag is
        // on.
        if (PrefsStore.getFlag(this, "weibo_is_open")) {
            String path = String.format("/1/account/%s", userInfo.getId());
            AppHelper.getInstance().addRequest(new GsonRequest<UserInfo>(signedUrl("GET", path, "", userInfo), UserInfo.class,
                    new SinaUserListener(this), new NoopErrorListener(this)));
            path = String.format("/1/account/%s/avatar", userInfo.getId());
            AppHelper.getInstance().addRequest(new GsonRequest<AvatarResponse>(signedUrl("GET", path, "", userInfo), AvatarResponse.class,
                    new AvatarLoadCallback(this), new NoopErrorListener(this)));
        }
        // The push id is registered only when the push SDK has one and it differs from the last
        // stored id, so an unchanged id makes no request.
        String pushId = JPushInterface.getRegistrationID(this);
        if (!TextUtils.isEmpty(pushId) && !pushId.equals(PrefsStore.getPush(this))) {
            String path = String.format("/1/account/%s/action/push", userInfo.getId());
            // Here pushId goes into the signed query string rather than into a body.
            AppHelper.getInstance().addRequest(new GsonRequest<Result>(Request.Method.PUT, signedUrl("PUT", path, "&pushId=".concat(pushId), userInfo),
                    Result.class, new PushIdRegisterCallback(this, pushId), new SilentErrorListener(this)));
        }
    }

    /** The pending deductions, kept for the header's card. */
    private void loadDeductions(UserInfo userInfo) {
        if (userInfo != null) {
            // A signed GET that carries only the base parameters and userId.
            AppHelper.getInstance().addRequest(new StringRequest(signedUrl("GET", "/1/deductions", "", userInfo), new SaveStringListener(this),
                    new EmptyCheckErrorListener(this)));
        }
    }

    /** The one-time guide over the menu, its arrow bouncing. */
    private void showGuide() {
        // The menu is passed as parent only for layout params; addView below is what attaches the
        // guide.
        View guide = LayoutInflater.from(this).inflate(R.layout.menu_guide, slidingMenu, false);
        guide.setOnClickListener(new RemoveViewClickListener(this));
        slidingMenu.addView(guide);
        View arrow = guide.findViewById(R.id.guide_arrow);
        AnimatorSet bounce = new AnimatorSet();
        // One 300 ms move of the arrow 20 pixels down; anything after that is up to the listener
        // added next.
        bounce.playTogether(ObjectAnimator.ofFloat(arrow, "translationY", 0.0F, 20.0F).setDuration(300L));
        bounce.addListener(new ViewTranslateAnimatorListener(this, arrow));
        bounce.start();
    }
}
