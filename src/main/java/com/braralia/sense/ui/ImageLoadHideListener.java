/*
 * Image loading callback for the image viewer that hides its progress bar when loading ends, so
 * the spinner is removed whether the load succeeded or failed.
 */
package com.braralia.sense.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ImageLoadHideListener extends SimpleImageLoadingListener {
  private ImageShowActivity activity;

  ImageLoadHideListener(final ImageShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    activity.progressBar.setVisibility(View.GONE);
  }

  /**
   * Failure hides the bar the same way; a cancelled load is not overridden here and keeps the base
   * class's empty handling.
   */
  @Override
  public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    activity.progressBar.setVisibility(View.GONE);
  }
}
