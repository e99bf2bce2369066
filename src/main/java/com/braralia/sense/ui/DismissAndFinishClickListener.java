package com.braralia.sense.ui;

import android.content.DialogInterface;

import com.braralia.sense.R;

final class DismissAndFinishClickListener implements android.content.DialogInterface.OnClickListener {
	private RiskDetailActivity activity;

	DismissAndFinishClickListener(RiskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Called after finish so the custom animation applies to this activity's exit.
		activity.finish();
		activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}
}
