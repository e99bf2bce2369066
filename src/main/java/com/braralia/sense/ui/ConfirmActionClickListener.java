package com.braralia.sense.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

final class ConfirmActionClickListener implements DialogInterface.OnClickListener {
	private RiskCheckActivity activity;

	ConfirmActionClickListener(RiskCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing is sent when no ignore id is pending; null and empty ids both skip.
		if (!TextUtils.isEmpty(activity.pendingIgnoreId)) {
			RiskCheckActivity.ignoreItem(activity, activity.pendingIgnoreId);
		}
	}
}
