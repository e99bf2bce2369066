/*
 * Moves on from the loading screen: with PrefsStore.flag set it records is_first_check and opens
 * IntroduceActivity, otherwise it opens RiskCheckActivity in a new task; either way it then posts
 * the activity's navigateTask after shortDelay.
 */
package com.braralia.sense.ui;

import android.content.Intent;

import com.braralia.sense.R;
import com.braralia.sense.utils.PrefsStore;

final class LaunchNextRunnable implements Runnable {
	private LoadActivity activity;

	 LaunchNextRunnable(LoadActivity activity) {
		this.activity = activity;
	}



	@Override
	public final void run() {
		activity.getWindow().setWindowAnimations(R.anim.empty);
		
		if (PrefsStore.flag) {
			PrefsStore.putFlag(activity, "is_first_check", true);
			Intent intent = new Intent(activity, IntroduceActivity.class);
			activity.startActivity(intent);
			activity.handler.postDelayed(activity.navigateTask, LoadActivity.shortDelay);

		} else {
			Intent intent = new Intent(activity, RiskCheckActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			activity.handler.postDelayed(activity.navigateTask, LoadActivity.shortDelay);
		}
	}

}
