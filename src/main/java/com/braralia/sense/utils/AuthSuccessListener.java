/*
 * Volley success callback for the account login request started by WeiboAuthListener. It dismisses
 * the helper's progress dialog, tells RiskCheckActivity that the user logged in, sets the
 * weibo_is_open flag, stores the returned UserInfo as JSON in PrefsStore, and opens
 * ValidationActivity from the helper's activity.
 */
package com.braralia.sense.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.ui.RiskCheckActivity;
import com.braralia.sense.ui.ValidationActivity;
import com.google.gson.Gson;

final class AuthSuccessListener implements Response.Listener {

	private WeiboAuthListener owner;
	
	AuthSuccessListener(WeiboAuthListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onResponse(Object result) {
		UserInfo response = (UserInfo) result;
		if (owner.owner.progressDialog != null)
			owner.owner.progressDialog.dismiss();
		
		RiskCheckActivity.onUserLoggedIn();
		PrefsStore.putFlag(owner.owner.activity, "weibo_is_open", true);
		Gson gson = new Gson();
		PrefsStore.saveUserInfo(owner.owner.activity, gson.toJson(response));
		String nickName = response.getSinaUserName();
		// The nickname is stored only when it is non-empty, so an empty one leaves any earlier
		// stored value in place.
		if (!TextUtils.isEmpty(nickName))
			PrefsStore.setSina(owner.owner.activity, nickName);
		Intent intent = new Intent(owner.owner.activity, ValidationActivity.class);
		owner.owner.activity.startActivity(intent);
	}
}
