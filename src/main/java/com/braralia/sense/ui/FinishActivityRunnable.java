/*
 * Finishes the held LoadActivity when run, so a Handler can close it later.
 */
package com.braralia.sense.ui;

final class FinishActivityRunnable implements Runnable {
	private LoadActivity activity;



	FinishActivityRunnable(LoadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.finish();
	}

}
