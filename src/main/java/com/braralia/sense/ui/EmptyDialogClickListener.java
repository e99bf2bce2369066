package com.braralia.sense.ui;

import android.content.DialogInterface;

/**
 * Dialog click handler that takes no action for any button.
 */
final class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener {
	EmptyDialogClickListener(SettingActivity activity) {
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
