package com.braralia.sense.ui;

import android.view.View;

import com.braralia.sense.R;

final class KeepCareSwitchClickListener implements android.view.View.OnClickListener {
	private SettingActivity activity;

	KeepCareSwitchClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An unchecked switch sends "1" directly. A checked one first asks for confirmation with
		// the sure, cancel and close texts.
		if (!activity.keepCareSwitch.isChecked()) {
			SettingActivity.requestKeepCare(activity, "1");
		} else {
			SettingActivity.showCancelKeepCareDialog(activity, activity.resources.getString(R.string.sure),
					activity.resources.getString(R.string.cancel),
					activity.resources.getString(R.string.close_keep_care)
			);
		}
	}
}
