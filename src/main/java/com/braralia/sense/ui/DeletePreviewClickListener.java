package com.braralia.sense.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;

final class DeletePreviewClickListener implements DialogInterface.OnClickListener {
	RiskDetailActivity activity;

	DeletePreviewClickListener(RiskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// previewId is appended as is, e.g. "p1" gives /1/catalogs/previews/p1; the request runs
		// off the UI thread.
		String url = "/1/catalogs/previews/".concat(activity.previewId);
		AsyncTask<Object, Object, String> asyncTask = new DeletePreviewTask(this, url);
		activity.showProgress();
		asyncTask.execute();
	}
}
