package com.braralia.sense.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.braralia.sense.R;
import com.braralia.sense.models.Result;
import com.braralia.sense.utils.AppHelper;

final class IgnoreResultCallback implements Response.Listener<Result> {
	private RiskDetailActivity activity;

	IgnoreResultCallback(RiskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Result response) {
		// Progress hides even for a null response, which then shows nothing else.
		activity.hideProgress();
		if (response != null) {
			if (response.getResult()) {
				RiskDetailActivity.removeCurrentItem(activity);
				Intent intent = new Intent(activity, RiskCheckActivity.class);
				// CLEAR_TOP returns to an existing RiskCheckActivity and drops the activities
				// above it. IGNORE_ITEM marks the reason.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setAction("IGNORE_ITEM");
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			} else {
				AppHelper.showShortToast(R.string.ignore_failed);
			}
		}
	}
}
