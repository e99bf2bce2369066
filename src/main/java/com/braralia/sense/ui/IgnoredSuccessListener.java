/*
 * A success callback passed to RiskCheckActivity.ignoreItem's signed PUT. It keeps no reference to
 * the activity and returns without looking at the response, so a success changes no state.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;

/**
 * Success listener of the main screen's ignore request: the risk type already left the shown report, so the
 * answer changes nothing.
 */
final class IgnoredSuccessListener implements Response.Listener {
	IgnoredSuccessListener(RiskCheckActivity activity) {
	}

	@Override
	public void onResponse(Object response) {
	}
}
