/*
 * Adds a pattern lock to every subclass. onStop saves a timestamp when no process of this package
 * reports foreground importance; the next onResume reads and clears it, and starts
 * LockPatternActivity with the stored pattern if the gap is too long, the clock went back, or the
 * last attempt was cancelled. The outcome returns through onActivityResult under request code 2.
 */
package com.braralia.sense.ui;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.braralia.sense.utils.PrefsStore;
import com.braralia.sense.utils.TimeUtil;
import com.haibison.android.lockpattern.LockPatternActivity;

import java.util.List;

public class BaseLockActivity extends FragmentActivity {
	private static final String TAG = BaseLockActivity.class.getSimpleName();
	/**
	 * Set by a cancelled pattern; makes the next resume lock whatever the stored time.
	 */
	private boolean failedLock = false;

	@Override
	protected void onStop() {
		super.onStop();

		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();

		List<RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// No stamp is written while a process with this package name reports foreground
		// importance.
		boolean isRunForeground = false;
		if (appProcesses != null) {
			for (RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(packageName)
						&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					isRunForeground = true;
					break;
				}
			}
		}
		if (!isRunForeground) {
			PrefsStore.setLockTime(TimeUtil.getTimestampString());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// One-shot bypass, reset here; the stamp is cleared too so a later resume does not lock on
		// it.
		if (RiskCheckActivity.skipLock) {
			RiskCheckActivity.skipLock = false;
			PrefsStore.setLockTime("");
		} else {
			String lockInfo = PrefsStore.getLock();
			String lockTime = PrefsStore.getLockTime();
			// Cleared right after reading, so each stamp is checked by at most one resume.
			PrefsStore.setLockTime("");
			if (failedLock
					|| (!TextUtils.isEmpty(lockInfo) && !TextUtils
							.isEmpty(lockTime))) {
				long currentTime = TimeUtil.getTimestamp();
				boolean shallLockScreen = false;
				if (!failedLock) {
					// Locks when now exceeds the stamp by more than 200000 or is earlier than it:
					// stamp 1000000 with now 1150000 passes, with now 1250000 locks.
					if (currentTime - 20 * 10000 > Long.parseLong(lockTime)
							|| currentTime < Long.parseLong(lockTime)) {
						shallLockScreen = true;
					}
				} else {
					shallLockScreen = true;
				}
				if (shallLockScreen) {
					failedLock = false;
					char[] pattern = lockInfo.toCharArray();
					Intent intent = new Intent(
							LockPatternActivity.ACTION_COMPARE_PATTERN, null,
							this, LockPatternActivity.class);
					intent.putExtra(LockPatternActivity.EXTRA_PATTERN, pattern);

					Intent forgotPatternIntent = new Intent(this,
							RiskCheckActivity.class);
					intent.putExtra(
							LockPatternActivity.EXTRA_PENDING_INTENT_FORGOT_PATTERN,
							forgotPatternIntent);
					intent.putExtra(LockPatternActivity.EXTRA_AVATAR,
							RiskCheckActivity.avatar);
					startActivityForResult(intent, 2);
				}
			}
		}
	}

	/**
	 * Hook called after a forgotten or failed pattern; empty here for subclasses to override.
	 */
	protected void onSessionCheck() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		switch (requestCode) {
		case 2:
			switch (resultCode) {
			// RESULT_FAILED and RESULT_FORGOT_PATTERN both wipe stored data and set resetLock; they
			// differ only in order relative to onSessionCheck.
			case LockPatternActivity.RESULT_FORGOT_PATTERN:
				PrefsStore.clearAll(this);
				RiskCheckActivity.resetLock = true;
				onSessionCheck();
				super.onActivityResult(requestCode, resultCode, intent);
				return;
			case LockPatternActivity.RESULT_FAILED:
				PrefsStore.clearAll(this);
				onSessionCheck();
				RiskCheckActivity.resetLock = true;
				super.onActivityResult(requestCode, resultCode, intent);
				return;
			case RESULT_CANCELED:
				// Cancelling does not unlock: the user is sent home and the next resume asks
				// again.
				failedLock = true;

				Intent homeIntent = new Intent(Intent.ACTION_MAIN);
				homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				homeIntent.addCategory(Intent.CATEGORY_HOME);
				this.startActivity(homeIntent);
				super.onActivityResult(requestCode, resultCode, intent);
				return;
			default:
				super.onActivityResult(requestCode, resultCode, intent);
				return;

			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

}
