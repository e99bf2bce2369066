/*
 * Base screen that handles a login made elsewhere: each resume checks the stored
 * LOGIN_ANOTHER_PLACE flag and may show a non-cancelable notice, and while resumed an
 * ActionReceiver listens for the logout broadcast. Registration in onResume and unregistration in
 * onPause must stay paired.
 */
package com.braralia.sense.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.braralia.sense.R;
import com.braralia.sense.utils.PrefsStore;

//强制登出的Activity
public class ForcedLogoutActivity extends BaseLockActivity {
	private static final String TAG = ForcedLogoutActivity.class
			.getSimpleName();

	@Override
	protected void onSessionCheck() {
	}

	private BroadcastReceiver logoutReceiver = new ActionReceiver(this);

	@Override
	protected void onResume() {
		super.onResume();
		if (PrefsStore.getFlag(this, "LOGIN_ANOTHER_PLACE")) {// 如果再在其他地方登录
			showLoginElsewhereDialog();
		}
		registerReceiver(logoutReceiver, new IntentFilter("com.braralia.sense.ACTION_LOGOUT"));
	}

	protected void showLoginElsewhereDialog() {
		// The flag is cleared first, so one raise of the flag shows at most one dialog; without
		// stored user info nothing else happens.
		PrefsStore.putFlag(this, "LOGIN_ANOTHER_PLACE", false);
		String userInfo = PrefsStore.getUserInfo(this);
		if (!TextUtils.isEmpty(userInfo)) {

			PrefsStore.clearAll(this);
			//清除
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.exit_login);
			builder.setTitle(R.string.tip);
			builder.setPositiveButton(R.string.sure, new DismissClickListener(this));
			AlertDialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.show();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(logoutReceiver);
	}
}
