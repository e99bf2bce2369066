package com.braralia.sense.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DetailRequestErrorListener implements Response.ErrorListener {
	private RiskDetailActivity activity;

	DetailRequestErrorListener(RiskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideProgress();
		// Advice is shown and progress hidden on any error, even a null one.
		activity.adviceContent.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
		if (error != null && error.networkResponse != null) {
			// 401 opens the login-elsewhere dialog; other values only reset the views.
			if (error.networkResponse.statusCode == 401) {
				activity.showLoginElsewhereDialog();
			}
		}
	}
}
