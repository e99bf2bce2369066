package com.braralia.sense.ui;

import android.view.View;

final class RemoveViewClickListener implements View.OnClickListener {
	private RiskCheckActivity activity;

	RemoveViewClickListener(RiskCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view is hidden, then detached from the sliding menu.
		v.setVisibility(View.GONE);
		activity.slidingMenu.removeView(v);
	}
}
