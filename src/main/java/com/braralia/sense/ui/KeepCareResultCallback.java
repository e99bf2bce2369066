package com.braralia.sense.ui;

import com.a.a.q;
import com.braralia.sense.models.Result;
import com.braralia.sense.utils.PrefsStore;

/**
 * Only a successful result stores the switch: flag "0" saves KEEP_CARE_OPEN as false, any other
 * flag as true.
 */
final class KeepCareResultCallback implements q<Result> {
	private RiskCheckActivity activity;
	private final String flag;

	KeepCareResultCallback(RiskCheckActivity activity, String flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void a(Result response) {
		activity.hideProgress();
		if (response.getResult()) {
			if (flag.equals("0")) {
				PrefsStore.putFlag(activity, "KEEP_CARE_OPEN",
						false);
			} else {
				PrefsStore.putFlag(activity, "KEEP_CARE_OPEN",
						true);
			}
		}
	}
}
