/*
 * Shows a fixed agreement page in a WebView whose client, ProgressHidingWebClient, is built with
 * this activity; progressBar is package-visible, so classes in this package built with the
 * activity can use it. CloseWebClickListener handles the back button.
 */
package com.braralia.sense.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.braralia.sense.R;

public class WebActivity extends BaseLockActivity {
	private WebView webView;
	private ImageButton backButton;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
 
		webView = (WebView) findViewById(R.id.web);
		//webview
		webView.setWebViewClient(new ProgressHidingWebClient(this));
		backButton = (ImageButton) findViewById(R.id.left);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		backButton.setOnClickListener(new CloseWebClickListener(this));

		// Loading starts after the client is set, so the first page's events reach it.
		webView.loadUrl("https://www.appvendor.example/agreement.html");
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}

}
