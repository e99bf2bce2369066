package com.braralia.sense.ui;

final class ResetStateRunnable implements Runnable {
	private RiskCheckActivity activity;

	ResetStateRunnable(RiskCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Passes this activity and 0 to access$2200 each time it runs.
		RiskCheckActivity.access$2200(activity, 0);
	}
}
