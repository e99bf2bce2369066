package com.braralia.sense.ui;

import android.text.TextUtils;

import com.android.volley.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braralia.sense.models.AvatarResponse;
import com.braralia.sense.utils.PrefsStore;

final class AvatarLoadCallback implements Response.Listener<AvatarResponse> {
	private RiskCheckActivity activity;

	AvatarLoadCallback(RiskCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(AvatarResponse response) {
		// Null or empty avatar responses leave the saved URL and both views unchanged.
		if (response != null && !TextUtils.isEmpty(response.getAvatar())) {
			// The static field and prefs are updated before the two views read the URL.
			RiskCheckActivity.avatarUrl = response.getAvatar();
			PrefsStore.setAvatar(RiskCheckActivity.avatarUrl);
			ImageLoader.getInstance().displayImage(RiskCheckActivity.avatarUrl, activity.avatarView,
					activity.avatarOptions);
			ImageLoader.getInstance().displayImage(RiskCheckActivity.avatarUrl, activity.menuAvatarView,
					activity.avatarOptions);
		}
	}
}
