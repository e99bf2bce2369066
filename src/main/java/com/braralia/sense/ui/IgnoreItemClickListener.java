package com.braralia.sense.ui;

import android.content.DialogInterface;

import com.android.volley.Request;
import com.braralia.sense.models.IgnoreRequest;
import com.braralia.sense.models.Result;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.GsonRequest;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;
import com.google.gson.Gson;

final class IgnoreItemClickListener implements DialogInterface.OnClickListener {
	private RiskDetailActivity activity;

	IgnoreItemClickListener(RiskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// catalogId fills the path, e.g. "abc" gives /1/catalogs/abc/action/ignore. The same path
		// is signed below.
		String url = String.format("/1/catalogs/%s/action/ignore", activity.catalogId);
		GsonRequest<Result> request = new GsonRequest<>(
				Request.Method.PUT,
				NetUtil.baseUrl.concat(url),
				Result.class,
				RiskDetailActivity.createResponseListener(activity),
				activity.createErrorListener());
		Gson gson = new Gson();
		// Without stored user info, nothing is sent and progress is never shown.
		UserInfo userInfo = gson.fromJson(PrefsStore.getUserInfo(activity), UserInfo.class);
		if (userInfo != null) {
			// The body carries the user id and is signed for PUT with the user's HMAC key.
			request.setSignedJsonParamsWithMethod("PUT", new IgnoreRequest(userInfo.getId()),
					IgnoreRequest.class, url, userInfo.getHmacsha1Key());
			activity.showProgress();
			AppHelper.getInstance().addRequest(request);
		}
	}
}
