package com.braralia.sense.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.braralia.sense.R;
import com.braralia.sense.models.BaseModel;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.NetResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

final class StopServiceTask extends AsyncTask<Object, Object, String> {
	private SettingActivity activity;
	private final String itemId;
	private final UserInfo userInfo;

	StopServiceTask(SettingActivity activity, String itemId, UserInfo userInfo) {
		this.activity = activity;
		this.itemId = itemId;
		this.userInfo = userInfo;
	}

	protected String doInBackground(Object... params) {
		return sendStopRequest();
	}

	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The progress dialog is closed before branching, so both outcomes clear it.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// result starts as an empty string, so a failed request reaches the failure message, not a
		// null.
		if (result.contains("true")) {
			Intent intent = new Intent(activity, StopServiceActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			activity.finish();
		} else {
			AppHelper.showShortToast(R.string.failed_to_stop_service);
		}
	}

	private String sendStopRequest() {
		String result = "";
		try {
			// itemId is both the URL suffix and the signed path, so the two always match.
			String url = NetUtil.baseUrl.concat(itemId);
			Gson gson = new Gson();
			Type type = new MapTypeToken(activity).getType();
			String baseDeleteParam = BaseModel.getBaseDeleteParam();
			// The body's last character is dropped to add sig: {"t":1} becomes {"t":1,"sig":"X"}.
			String sig = NetResponse.computeSignature("DELETE", itemId, (Map) gson.fromJson(baseDeleteParam, type),
					userInfo.getHmacsha1Key());
			// The signature is appended as a "sig" field to the JSON body
			result = activity.sendDeleteRequest(
					url,
					new StringBuilder(String.valueOf(baseDeleteParam.substring(0, baseDeleteParam.length() - 1)))
							.append(",\"sig\":\"").append(sig.concat("\"}")).toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
}
