package com.braralia.sense.ui;

import android.content.DialogInterface;

final class DismissAndOpenMenuClickListener implements android.content.DialogInterface.OnClickListener {
	private RiskCheckActivity activity;

	DismissAndOpenMenuClickListener(RiskCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first, then the activity's sliding menu is opened.
		dialog.dismiss();
		activity.slidingMenu.openMenu();
	}
}
