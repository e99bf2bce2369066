/*
 * Success handler for the previews request on the detail screen. It always stores the preview list
 * on the activity. It attaches a new pager adapter and binds the page indicator only when the
 * list's first entry is non-null.
 */
package com.braralia.sense.ui;

import com.android.volley.Response;
import com.braralia.sense.models.CheckItem;

final class PreviewsLoadListener implements Response.Listener {
    private RemindDetailActivity activity;

    PreviewsLoadListener(RemindDetailActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Object respObj) {
        CheckItem item = (CheckItem) respObj;
        if (item != null) {
            this.activity.previews = item.getPreviews();
            if (this.activity.previews != null && this.activity.previews.size() > 0 && this.activity.previews.get(0) != null) {
                this.activity.previewPager.setAdapter(new PreviewPagerAdapter(this.activity, this.activity.previews, this.activity, this.activity.getSupportFragmentManager()));
                this.activity.indicator.setViewPager(this.activity.previewPager);
            }
        }
    }
}
