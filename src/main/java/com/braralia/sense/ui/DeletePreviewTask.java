package com.braralia.sense.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.braralia.sense.R;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.NetUtil;

import java.io.IOException;

final class DeletePreviewTask extends AsyncTask<Object, Object, String> {
	private DeletePreviewClickListener owner;
	private final String url;

	DeletePreviewTask(DeletePreviewClickListener owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	protected String doInBackground(Object... params) {
		return sendDeleteRequest();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// An empty response, including a caught IOException, shows the failure message too.
		if (!TextUtils.isEmpty(result)) {
			// Any body containing "true" counts as success. DELETE_ITEM is sent without CLEAR_TOP.
			if (result.contains("true")) {
				Intent intent = new Intent(owner.activity, RiskCheckActivity.class);
				intent.setAction("DELETE_ITEM");
				owner.activity.startActivity(intent);
				owner.activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			} else {
				AppHelper.showShortToast(R.string.delete_failed);
			}
		} else {
			AppHelper.showShortToast(R.string.delete_failed);
		}
		owner.activity.hideProgress();
	}

	private String sendDeleteRequest() {
		String response = "";
		// An IOException leaves the response empty instead of failing the task.
		try {
			response = owner.activity.sendDeleteRequest(NetUtil.baseUrl.concat(url), owner.activity.deletePreview());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return response;
	}
}
