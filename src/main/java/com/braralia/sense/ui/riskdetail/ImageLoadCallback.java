/*
 * Loading listener handed to ImageLoader.displayImage for the preview picture. Both overrides have
 * empty bodies, so loading and failure show only through the placeholder images set in the display
 * options.
 */
package com.braralia.sense.ui.riskdetail;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageLoadCallback extends SimpleImageLoadingListener {
    ImageLoadCallback(RiskPreviewFragment previewFragment) {}

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

}
