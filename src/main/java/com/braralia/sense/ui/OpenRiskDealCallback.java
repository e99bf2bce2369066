package com.braralia.sense.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.braralia.sense.R;
import com.braralia.sense.models.Result;

final class OpenRiskDealCallback implements Response.Listener<Result> {
	private RiskDetailActivity activity;

	OpenRiskDealCallback(RiskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Result response) {
		if (response != null) {
			Intent intent = new Intent(activity, RiskDealActivity.class);
			// delete_type is 0 when the server result is true and 1 when false; a null response
			// opens nothing.
			if (response.getResult()) {
				intent.putExtra("delete_type", 0);
			} else {
				intent.putExtra("delete_type", 1);
			}
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
		}
	}
}
