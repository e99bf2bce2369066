package com.braralia.sense.ui;

import android.content.DialogInterface;

final class DismissAndReloadClickListener implements android.content.DialogInterface.OnClickListener {
	private RiskDetailActivity activity;

	DismissAndReloadClickListener(RiskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing and hiding the activity's progress are the only effects here.
		dialog.dismiss();
		activity.hideProgress();
	}
}
