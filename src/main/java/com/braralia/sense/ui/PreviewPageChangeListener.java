package com.braralia.sense.ui;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

final class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
	private RiskDetailActivity activity;

	PreviewPageChangeListener(RiskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// The selected page sets previewId. A null preview or empty id keeps the previous id and
		// button state.
		if (activity.previews != null && activity.previews.get(position) != null
				&& !TextUtils.isEmpty(activity.previews.get(position).getId())) {
			activity.previewId = activity.previews.get(position).getId();
			// canDel 0 hides deletion; any other value shows it.
			if (activity.previews.get(position).getCanDel() == 0) {
				activity.deleteButton.setVisibility(View.GONE);
			} else {
				activity.deleteButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
