package com.braralia.sense.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.braralia.sense.utils.Logger;

final class UpgradeErrorListener implements Response.ErrorListener {
	UpgradeErrorListener(SettingActivity activity) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Only logs the error message; the UI gets no feedback.
		Logger.logError(error.getMessage());
	}
}
