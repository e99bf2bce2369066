/*
 * Web view client that hides the web screen's progress bar once a page finishes loading.
 */
package com.braralia.sense.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProgressHidingWebClient extends WebViewClient {
  private WebActivity activity;

  ProgressHidingWebClient(final WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageFinished(final WebView view, final String url) {
    // The base call runs first, so default handling completes before the bar is hidden.
    super.onPageFinished(view, url);
    activity.progressBar.setVisibility(View.GONE);
  }
}
