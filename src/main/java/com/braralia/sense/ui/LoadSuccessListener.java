/*
 * Volley success callback: stores the response as menu info through SettingKeeper, then posts the
 * activity's timeoutTask after longDelay.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;
import com.braralia.sense.utils.SettingKeeper;

final class LoadSuccessListener implements Response.Listener {

	private LoadActivity activity;

	LoadSuccessListener(LoadActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onResponse(Object o) {
		// The response must be a String, or this cast throws.
		String response = (String) o;
		SettingKeeper.setMenuInfo(response);
		// A screen the user already left opens nothing.
		if (!activity.isFinishing()) {
			activity.handler.postDelayed(activity.timeoutTask, LoadActivity.longDelay);
		}
	}
}
