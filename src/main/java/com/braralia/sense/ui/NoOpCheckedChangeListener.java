package com.braralia.sense.ui;

import android.widget.CompoundButton;

final class NoOpCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	/**
	 * Checked-state changes trigger nothing; the activity argument is not kept.
	 */
	NoOpCheckedChangeListener(SettingActivity activity) {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
