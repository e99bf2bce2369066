/*
 * Opens ImageShowActivity when the preview picture is tapped, passing the fragment's screenshot
 * URL under the IMAGE_SHOW_URL extra.
 */
package com.braralia.sense.ui.riskdetail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.braralia.sense.App;
import com.braralia.sense.R;
import com.braralia.sense.ui.ImageShowActivity;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.NetUtil;

final class ImageClickListener implements View.OnClickListener {

    private RiskPreviewFragment fragment;

    ImageClickListener(RiskPreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public final void onClick(View v) {
        // When NetUtil reports no connection, only a toast appears and nothing opens.
        if (!NetUtil.isNetworkConnected(App.getAppContext())) {
            AppHelper.showShortToast(R.string.net_not_contected);
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ImageShowActivity.class);
        // A null or empty URL makes the tap do nothing, and the intent built above is simply
        // dropped.
        if (!TextUtils.isEmpty(fragment.screenShort)) {
            intent.putExtra("IMAGE_SHOW_URL", fragment.screenShort);
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
    }

}
