package com.braralia.sense.ui;

import com.a.a.p;
import com.a.a.v;
import com.braralia.sense.utils.Logger;

final class UpgradeErrorListener implements p {
	UpgradeErrorListener(SettingActivity activity) {
	}

	@Override
	public void a(v error) {
		// Only logs the error message; the UI gets no feedback.
		Logger.logError(error.getMessage());
	}
}
