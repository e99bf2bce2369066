package com.braralia.sense.ui;

import com.android.volley.Response;
import com.braralia.sense.models.Result;
import com.braralia.sense.utils.PrefsStore;

final class PushIdRegisterCallback implements Response.Listener<Result> {
	private RiskCheckActivity activity;
	private final String pushId;

	PushIdRegisterCallback(RiskCheckActivity activity, String pushId) {
		this.activity = activity;
		this.pushId = pushId;
	}

	@Override
	public void onResponse(Result response) {
		// The push id is stored only after the server confirms; a null or false result leaves
		// prefs unchanged.
		if (response != null && response.getResult()) {
			PrefsStore.setPush(activity, pushId);
		}
	}
}
