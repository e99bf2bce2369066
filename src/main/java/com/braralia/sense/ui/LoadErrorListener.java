/*
 * Volley error callback for the loading request; like the success path it posts timeoutTask after
 * longDelay, so a failure is handled by the same delayed task.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LoadErrorListener implements Response.ErrorListener {

	private LoadActivity activity;



	LoadErrorListener(LoadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// A screen the user already left opens nothing.
		if (!activity.isFinishing()) {
			activity.handler.postDelayed(activity.timeoutTask, LoadActivity.longDelay);
		}
	}

}
