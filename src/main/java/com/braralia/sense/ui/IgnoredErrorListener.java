package com.braralia.sense.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that drops every error with no feedback or state change.
 */
final class IgnoredErrorListener implements Response.ErrorListener {
	IgnoredErrorListener(RiskCheckActivity activity) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
