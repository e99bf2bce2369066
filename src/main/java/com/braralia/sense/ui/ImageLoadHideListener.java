package com.braralia.sense.ui;

import android.view.View;

/**
 * Both callbacks hide the progress bar, so it goes away whichever one fires.
 */
final class ImageLoadHideListener implements com.e.a.b.f.a_2 {
  private ImageShowActivity activity;

  ImageLoadHideListener(final ImageShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    activity.progressBar.setVisibility(View.GONE);
  }

  @Override
  public final void b() {
    activity.progressBar.setVisibility(View.GONE);
  }
}
