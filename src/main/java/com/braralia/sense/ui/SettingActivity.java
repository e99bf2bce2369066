/*
 * Settings screen. onCreate binds each row and the two buttons of the stop-service bottom dialog
 * to onClick, builds the reusable upgrade dialog, and queues a Volley request for the latest APK
 * version handled by UpgradeInfoCallback and UpgradeErrorListener. onResume registers
 * upgradeReceiver and refreshes the upgrade row, and onPause unregisters it, so the two must stay
 * paired. Keep-care state is sent by the static requestKeepCare, and stopping the service runs
 * StopServiceTask behind a progress dialog.
 */
package com.braralia.sense.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.braralia.sense.R;
import com.braralia.sense.models.KeepCareModel;
import com.braralia.sense.models.Result;
import com.braralia.sense.models.UpgradeInfo;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.GsonRequest;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;
import com.braralia.sense.utils.UpgradeService;
import com.braralia.sense.widget.BottomDialog;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class SettingActivity extends BaseLockActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private TextView titleView;
	private RelativeLayout feedbackItem, promiseItem, aboutItem, lockScreenItem, suggestionTypeItem,
			upgradeItem,keepCareItem;
	private Button deleteAppButton, stopServiceButton, continueServiceButton;
	private BottomDialog stopServiceDialog;
	TextView upgradeBadge;
	CompoundButton keepCareSwitch;
	/**
	 * Starts false; until set true, tapping the upgrade row shows the already-latest toast instead
	 * of the dialog.
	 */
	boolean hasUpgrade = false;
	ProgressDialog progressDialog;
	private AlertDialog upgradeDialog;
	AlertDialog cancelKeepCareDialog;
	/**
	 * One client for all DELETE calls; sendDeleteRequest sets its connect timeout to 10 seconds on
	 * each call.
	 */
	private final OkHttpClient httpClient = new OkHttpClient();
	private static String TAG = SettingActivity.class.getSimpleName();
	Resources resources;
	
	/**
	 * Registered in onResume and unregistered in onPause, so it is active only while the screen is
	 * resumed.
	 */
	private BroadcastReceiver upgradeReceiver = new SettingRefreshReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		resources = getResources();
		//注册退订对话框
		View v = LayoutInflater.from(this).inflate(
				R.layout.dialog_stop_service, null);
		// The stop and continue buttons live in the dialog view, not the page, yet share onClick
		// through their ids.
		stopServiceButton = (Button) v.findViewById(R.id.stop_service);
		stopServiceButton.setOnClickListener(this);
		continueServiceButton = (Button) v
				.findViewById(R.id.continue_service);
		continueServiceButton.setOnClickListener(this); 
		stopServiceDialog = new BottomDialog(this, v);
		
		backButton = (ImageButton) findViewById(R.id.left);
		backButton.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.setting_title);
		//app升级
		upgradeItem = (RelativeLayout) findViewById(R.id.upgrade);
		upgradeItem.setOnClickListener(this);
		//风险锁设置
		lockScreenItem = (RelativeLayout) findViewById(R.id.lock_screen);
		lockScreenItem.setOnClickListener(this);
		//风险类型设置
		suggestionTypeItem = (RelativeLayout) findViewById(R.id.suggestion_type);
		suggestionTypeItem.setOnClickListener(this);
		//关于页面
		aboutItem = (RelativeLayout) findViewById(R.id.about);
		aboutItem.setOnClickListener(this);
		//退订服务
		deleteAppButton = (Button) findViewById(R.id.delete_app);
		deleteAppButton.setOnClickListener(this); 
		//升级红点
		upgradeBadge=(TextView) findViewById(R.id.upgrade_new);
		//团队关爱
		keepCareSwitch = (CompoundButton) findViewById(R.id.care);
		keepCareItem = (RelativeLayout) findViewById(R.id.keep_care);
		
		// Restored before a checked-change listener is attached, so this setChecked triggers none.
		keepCareSwitch.setChecked(PrefsStore.getFlag(SettingActivity.this,
				"KEEP_CARE_OPEN"));
		//反馈列表
		feedbackItem = (RelativeLayout) findViewById(R.id.feedback);
		feedbackItem.setOnClickListener(this);
		//承诺跳转
		promiseItem = (RelativeLayout) findViewById(R.id.promise);
		promiseItem.setOnClickListener(this);
		
		//团队关怀
		keepCareItem.setOnClickListener(new KeepCareSwitchClickListener(this));
		// Row taps go to KeepCareSwitchClickListener, while switch state changes go to
		// NoOpCheckedChangeListener.
		keepCareSwitch.setOnCheckedChangeListener(new NoOpCheckedChangeListener(this));
		//升级对话框
		upgradeDialog = new AlertDialog.Builder(this)
				.setPositiveButton(R.string.sure,
						new StartUpgradeClickListener(SettingActivity.this))
				.setNegativeButton(R.string.cancel, new EmptyDialogClickListener(this))
				.create();
		// Built once here; onClick sets its message before each show.
		upgradeDialog.setTitle(R.string.upgrade_title);

		
		// The version check is queued once per onCreate, not on each resume.
		final Response.Listener listener = new UpgradeInfoCallback(this);
		final Response.ErrorListener errorListen = new UpgradeErrorListener(this);
		GsonRequest<UpgradeInfo> gsonRequest = new GsonRequest<UpgradeInfo>(
				NetUtil.baseUrl + "/1/system/apk/version",
				UpgradeInfo.class, listener, errorListen);
		AppHelper.getInstance().addRequest(gsonRequest);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter(UpgradeService.UPGRADE_ACTION);
		this.registerReceiver(upgradeReceiver, filter);
		refreshUpgradeItem();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.unregisterReceiver(upgradeReceiver);
	}

	//提交团队关爱状态
	static void requestKeepCare(SettingActivity activity, String keepState) {
		// Sends the state as a signed PUT only with network and a stored user holding both id and
		// HMAC key; each failed check shows a toast instead. For id 42 the path is
		// /1/account/42/action/iskeep, appended to baseUrl.
		if (!NetUtil.isNetworkConnected(activity)) {
			AppHelper.showShortToast(R.string.net_not_contected);
		} else {
			UserInfo userInfo = new Gson().fromJson(
					PrefsStore.getUserInfo(activity), UserInfo.class);
			if (userInfo != null && !TextUtils.isEmpty(userInfo.getId())
					&& !TextUtils.isEmpty(userInfo.getHmacsha1Key())) {
				String path = String.format("/1/account/%s/action/iskeep", userInfo.getId());
				GsonRequest<Result> request = new GsonRequest<Result>(Request.Method.PUT,
						NetUtil.baseUrl.concat(path), Result.class,
						new KeepCareResultListener(activity, keepState),
						new OperateFailedListener(activity));
				// Signing takes the method and the relative path, not the full URL, plus the
				// user's key.
				request.setSignedJsonParamsWithMethod("PUT", new KeepCareModel(keepState),
						KeepCareModel.class, path, userInfo.getHmacsha1Key());
				AppHelper.getInstance().addRequest(request);
			} else {
				AppHelper.showShortToast(R.string.care_tip);
			}
		}
	}

	//取消团队关爱对话框
	static void showCancelKeepCareDialog(SettingActivity activity, String positiveText,
			String negativeText, String message) {
		// A new dialog replaces the stored one on each call; the positive button goes to
		// DisableCareClickListener and the negative to NoOpClickListener.
		activity.cancelKeepCareDialog = new AlertDialog.Builder(activity)
				.setPositiveButton(positiveText, new DisableCareClickListener(activity))
				.setNegativeButton(negativeText, new NoOpClickListener(activity))
				.create();
		activity.cancelKeepCareDialog.setTitle(R.string.cancel_keep_care);
		activity.cancelKeepCareDialog.setMessage(message);
		activity.cancelKeepCareDialog.show();
	}

	
	@Override
	public void onClick(View v) {
		// Handles page rows and the stop-service dialog buttons alike, told apart by view id.
		switch (v.getId()) {
		case R.id.delete_app:
			stopServiceDialog.show();
			break;
		case R.id.left:
			// overridePendingTransition right after finish or startActivity sets the slide
			// animation for that transition.
			finish();
			overridePendingTransition(R.anim.right_to_left,
					R.anim.left_to_right);
			break;
		case R.id.about:
			Intent aboutIntent = new Intent(this, AboutActivity.class);
			startActivity(aboutIntent);
			overridePendingTransition(R.anim.right_to_left,
					R.anim.left_to_right);
			break;
		case R.id.feedback:
			Intent feedbackIntent = new Intent(this,FeedbackActivity.class);
			startActivity(feedbackIntent);
			overridePendingTransition(R.anim.right_to_left,
					R.anim.left_to_right);
			break;
		case R.id.promise:
			Intent promiseIntent = new Intent(this,PromiseActivity.class);
			startActivity(promiseIntent);
			overridePendingTransition(R.anim.right_to_left,
					R.anim.left_to_right);
			break;
		case R.id.lock_screen:
			Intent lockScreenIntent = new Intent(this, LockScreenSetting.class);
			// This row opens its screen with the default animation, unlike the others.
			startActivity(lockScreenIntent);
			break;
		case R.id.suggestion_type:
			Intent suggestionTypeIntent = new Intent(this, SuggestionTypeActivity.class);
			startActivity(suggestionTypeIntent);
			overridePendingTransition(R.anim.right_to_left,
					R.anim.left_to_right);
			break;
		case R.id.upgrade:
			// Network comes first: offline shows a toast even when an upgrade is known.
			if (!NetUtil.isNetworkConnected(this)) {
				AppHelper.showShortToast(R.string.net_not_contected);
			} else if (hasUpgrade) {
				upgradeDialog.setMessage(resources.getString(R.string.sure_upgrade));
				upgradeDialog.show();
			} else {
				AppHelper.showShortToast(R.string.version_latest);
			}
			break;
		case R.id.stop_service:
			// The dialog closes before the checks, so it is gone in every branch.
			stopServiceDialog.dismiss();
			if (!NetUtil.isNetworkConnected(this)) {
				AppHelper.showShortToast(R.string.net_bad);
			} else {
				
				UserInfo userInfo = new Gson().fromJson(
						PrefsStore.getUserInfo(SettingActivity.this),
						UserInfo.class);
				if (userInfo == null || TextUtils.isEmpty(userInfo.getId())
						|| TextUtils.isEmpty(userInfo.getHmacsha1Key())) {
					AppHelper.showShortToast(R.string.not_use_service);
				}else{ 
					String id = userInfo.getId();
					String url = String.format("/1/account/%s", id);
					// The task gets the relative account path and the parsed user; the
					// non-cancelable progress dialog is then shown over the screen.
					new StopServiceTask(this,url,userInfo).execute();
					progressDialog = new ProgressDialog(this);
					progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					progressDialog = ProgressDialog.show(SettingActivity.this,
							null, getResources().getString(R.string.please_wait),
							true, false);
				}
			}
			break;
		case R.id.continue_service:
			stopServiceDialog.dismiss();
			break;
		default:
			break;
		}

	}
	
	
	/**
	 * Blocking OkHttp DELETE with a JSON body; on Android it must run off the main thread. Returns
	 * the body for HTTP 200 and an empty string for any other status; network failures surface as
	 * IOException.
	 */
	final String sendDeleteRequest(String url,String content) throws IOException {
		//配置超时时间
		httpClient.setConnectTimeout(10000, TimeUnit.MILLISECONDS);
		RequestBody body = RequestBody.create(NetUtil.jsonMediaType, content);
		com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
				.url(url).method("DELETE", body).build();
		
		
		com.squareup.okhttp.Response response = httpClient.newCall(request).execute();
		// The body is read before the status check, so it is consumed in every case.
		String responseData = response.body().string();
		//获得信息代码
		int code =  response.code();
		if (response.isSuccessful()&&code == 200) {
			return responseData;
		} else {
			return "";
		}
		
	}

	//是否有新版本
	static boolean isNewerVersion(SettingActivity activity, int versionCode) {
		// Strictly greater: installed 12 and server 12 give false, server 13 gives true.
		return versionCode > NetUtil.getVersionCode(activity);
	}

	final void refreshUpgradeItem() {
		TextView upgradeTextView = (TextView) upgradeItem.findViewById(R.id.upgrade_text);
		ImageView icIcon = (ImageView) upgradeItem.findViewById(R.id.upgrade_ic); 
		// While UpgradeService reports running, the row is disabled so a second upgrade cannot be
		// started from here, and its icon is hidden; otherwise both are restored.
		if (UpgradeService.isRunning()) {
			//正在升级
			//取消点击事件
			upgradeItem.setEnabled(false);
			upgradeTextView.setText(resources.getString(R.string.download_title));
			icIcon.setVisibility(View.INVISIBLE);
			
		} else {
			upgradeItem.setEnabled(true);
			upgradeTextView.setText(resources.getString(R.string.setting_upgrade));
			icIcon.setVisibility(View.VISIBLE);
		}
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissed so the bottom dialog does not outlive the activity's window.
		stopServiceDialog.dismiss();
		
	}
	
}
