package com.braralia.sense.ui;

import android.content.DialogInterface;

/**
 * Dialog click handler with no action; the activity argument is not kept.
 */
final class NoOpDialogClickListener implements android.content.DialogInterface.OnClickListener {
	NoOpDialogClickListener(RiskCheckActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
