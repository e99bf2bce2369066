package com.braralia.sense.ui;

import android.view.View;

import com.a.a.p;
import com.a.a.v;

final class DetailRequestErrorListener implements p {
	private RiskDetailActivity activity;

	DetailRequestErrorListener(RiskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(v error) {
		activity.hideProgress();
		// Advice is shown and progress hidden on any error, even a null one.
		activity.adviceContent.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
		if (error != null && error.a != null) {
			String tag = RiskDetailActivity.TAG3;
			new StringBuilder().append(error.a.a);
			// 401 opens the login-elsewhere dialog; other values only reset the views.
			if (error.a.a == 401) {
				activity.showLoginElsewhereDialog();
			}
		}
	}
}
