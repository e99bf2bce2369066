package com.braralia.sense.ui;

final class ResetStateRunnable implements Runnable {
	private RiskCheckActivity activity;

	ResetStateRunnable(RiskCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Sets this activity's check state to 0 (idle) each time it runs.
		RiskCheckActivity.setCheckState(activity, 0);
	}
}
