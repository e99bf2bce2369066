package com.braralia.sense.ui;

import com.android.volley.Response;
import com.braralia.sense.models.Result;
import com.braralia.sense.utils.PrefsStore;

/**
 * Only a successful result stores the switch: flag "0" saves KEEP_CARE_OPEN as false, any other
 * flag as true.
 */
final class KeepCareResultCallback implements Response.Listener<Result> {
	private RiskCheckActivity activity;
	private final String flag;

	KeepCareResultCallback(RiskCheckActivity activity, String flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void onResponse(Result response) {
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
