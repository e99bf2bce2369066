/*
 * Click handler for a preview screenshot that asks the detail activity to show the image at the
 * fragment's pager position.
 */
package com.braralia.sense.ui;

import android.view.View;

final class PreviewImageClickListener implements View.OnClickListener {
    private PreviewFragment fragment;

    PreviewImageClickListener(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        RemindDetailActivity.showImage(this.fragment.activity, this.fragment.position);
    }
}
