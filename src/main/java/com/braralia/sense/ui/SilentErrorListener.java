package com.braralia.sense.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener that ignores every error and leaves no visible trace.
 */
final class SilentErrorListener implements Response.ErrorListener {
	SilentErrorListener(RiskCheckActivity activity) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
