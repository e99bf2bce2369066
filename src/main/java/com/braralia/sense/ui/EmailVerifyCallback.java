package com.braralia.sense.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.braralia.sense.R;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.utils.PrefsStore;
import com.google.gson.Gson;

final class EmailVerifyCallback implements Response.Listener<UserInfo> {
	private EmailActivationPoller owner;

	EmailVerifyCallback(EmailActivationPoller owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(UserInfo response) {
		// A returned email counts as verification. The flag and serialized user are saved before
		// moving to ValidationActivity.
		if (response != null && !TextUtils.isEmpty(response.getEmail())) {
			Gson gson = new Gson();
			PrefsStore.putFlag(owner.activity, "email_is_open", true);
			PrefsStore.saveUserInfo(owner.activity, gson.toJson(response));
			Intent jumpIntent = new Intent(owner.activity, ValidationActivity.class);
			owner.activity.startActivity(jumpIntent);
			owner.activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			// Finishing keeps the poller's activity from staying behind validation.
			owner.activity.finish();
		}
	}
}
