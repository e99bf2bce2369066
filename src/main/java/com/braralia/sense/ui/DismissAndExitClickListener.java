package com.braralia.sense.ui;

import android.content.DialogInterface;

import com.braralia.sense.R;

final class DismissAndExitClickListener implements android.content.DialogInterface.OnClickListener {
	private RiskDetailActivity activity;

	DismissAndExitClickListener(RiskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Result code 6 is set before finish, so the caller receives it when this activity closes.
		activity.setResult(6);
		activity.finish();
		activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}
}
