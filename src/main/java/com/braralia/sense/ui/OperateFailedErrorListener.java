package com.braralia.sense.ui;

import android.support.v4.app.f;

import com.a.a.p;
import com.a.a.v;
import com.braralia.sense.R;

final class OperateFailedErrorListener implements p {
	private RiskCheckActivity activity;

	OperateFailedErrorListener(RiskCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(v error) {
		// Progress is hidden on every error, whatever the error holds.
		activity.hideProgress();
		f.a(R.string.operate_failed);
	}
}
