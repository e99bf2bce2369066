package com.braralia.sense.ui;

import android.view.View;

import com.android.volley.Response;
import com.braralia.sense.models.UpgradeInfo;
import com.braralia.sense.utils.Logger;
import com.braralia.sense.utils.PrefsStore;

final class UpgradeInfoCallback implements Response.Listener<UpgradeInfo> {
	private SettingActivity activity;

	UpgradeInfoCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(UpgradeInfo upgradeInfo) {
		// versionCode 0 is handled like a null response: logged, not saved.
		if (upgradeInfo == null || upgradeInfo.getVersionCode() == 0) {
			Logger.logError("UpgradeInfo error");
		} else {
			PrefsStore.saveUpgradeInfo(activity, upgradeInfo);
			// The badge is only ever shown here; a false check does not hide it again.
			if (SettingActivity.isNewerVersion(activity, upgradeInfo.getVersionCode())) {
				activity.hasUpgrade = true;
				activity.upgradeBadge.setVisibility(View.VISIBLE);
			} else {
				activity.hasUpgrade = false;
			}
		}
	}
}
