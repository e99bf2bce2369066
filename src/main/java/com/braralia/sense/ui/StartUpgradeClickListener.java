package com.braralia.sense.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.braralia.sense.utils.UpgradeService;

final class StartUpgradeClickListener implements android.content.DialogInterface.OnClickListener {
	private SettingActivity activity;

	StartUpgradeClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Starts UpgradeService and leaves the dialog and activity as they are.
		Intent intent = new Intent(activity, UpgradeService.class);
		activity.startService(intent);
	}
}
