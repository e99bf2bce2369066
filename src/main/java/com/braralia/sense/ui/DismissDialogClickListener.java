package com.braralia.sense.ui;

import android.content.DialogInterface;

final class DismissDialogClickListener implements android.content.DialogInterface.OnClickListener {
	/**
	 * Only closes the dialog; the activity argument is not stored.
	 */
	DismissDialogClickListener(RiskCheckActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
