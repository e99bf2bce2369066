package com.braralia.sense.ui;

import com.android.volley.Response;
import com.braralia.sense.models.CheckItem;

final class PreviewsLoadCallback implements Response.Listener<CheckItem> {
	private RiskDetailActivity activity;

	PreviewsLoadCallback(RiskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(CheckItem response) {
		if (response != null) {
			// The pager is rebuilt only while the activity is alive; a finishing activity keeps
			// its old previews.
			if (!activity.isFinishing()) {
				activity.previews = response.getPreviews();
				// A null previews list becomes empty inside the adapter.
				activity.previewPager.setAdapter(new RiskPreviewPagerAdapter(
						activity, activity.previews, activity,
						activity.getSupportFragmentManager()));
				activity.pageIndicator.setViewPager(activity.previewPager);
			}
		}
	}
}
