package com.braralia.sense.ui;

/**
 * Nothing is stored on failure, but timeoutTask is scheduled exactly as on success, so loading
 * continues either way.
 */
final class LoadErrorListener implements com.a.a.p {

	private LoadActivity activity;



	LoadErrorListener(LoadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void a(com.a.a.v error) {
		// A screen the user already left opens nothing.
		if (!activity.isFinishing()) {
			activity.handler.postDelayed(activity.timeoutTask, LoadActivity.longDelay);
		}
	}

}
