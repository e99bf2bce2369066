package com.braralia.sense.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.braralia.sense.R;
import com.braralia.sense.utils.AppHelper;

final class OperateFailedErrorListener implements Response.ErrorListener {
	private RiskCheckActivity activity;

	OperateFailedErrorListener(RiskCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Progress is hidden on every error, whatever the error holds.
		activity.hideProgress();
		AppHelper.showShortToast(R.string.operate_failed);
	}
}
