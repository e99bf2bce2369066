package com.braralia.sense.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SettingRefreshReceiver extends BroadcastReceiver {
	private SettingActivity activity;

	SettingRefreshReceiver(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any broadcast received refreshes the upgrade item; the intent's action and extras are
		// ignored.
		activity.refreshUpgradeItem();
	}
}
