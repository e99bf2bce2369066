package com.braralia.sense.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RemoveCallbacksErrorListener implements Response.ErrorListener {
	private EmailActivationPoller owner;

	RemoveCallbacksErrorListener(EmailActivationPoller owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// On any error, the pending countdownTask is removed from countdownHandler.
		owner.activity.countdownHandler.removeCallbacks(owner.activity.countdownTask);
	}
}
