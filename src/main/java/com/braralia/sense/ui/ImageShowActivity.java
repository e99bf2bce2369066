/*
 * Shows one image from the URL in the IMAGE_SHOW_URL extra, and PhotoViewAttacher adds zoom and
 * tap handling to the ImageView. Universal Image Loader fetches the image into an ImageViewAware
 * wrapper. ImageLoadHideListener, which is given this activity, receives the loading events. A tap
 * on the photo or on the view around it closes the screen.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.braralia.sense.R;
import com.braralia.sense.widget.photoview.PhotoViewAttacher;
import com.braralia.sense.widget.photoview.PhotoViewAttacher.OnPhotoTapListener;
import com.braralia.sense.widget.photoview.PhotoViewAttacher.OnViewTapListener;

public class ImageShowActivity extends BaseLockActivity implements OnPhotoTapListener, OnViewTapListener{
	private ImageView imageView;
	private PhotoViewAttacher attacher;
	ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		setContentView(R.layout.activity_image_show);
		imageView = (ImageView)findViewById(R.id.show_view);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		attacher = new PhotoViewAttacher(imageView);
		attacher.setOnPhotoTapListener(this);
		attacher.setOnViewTapListener(this);
		if (intent != null) {
			ImageLoader loader = ImageLoader.getInstance();
			String url = intent.getStringExtra("IMAGE_SHOW_URL");
			
			// No display options are passed, so the loader's configured defaults apply. The last
			// argument leaves progress updates unhandled.
			loader.displayImage(url, new ImageViewAware(imageView), null, new ImageLoadHideListener(this), null);
		}
	}

	/**
	 * Both tap callbacks finish the activity, so any tap, on the image or beside it, closes the
	 * viewer.
	 */
	@Override
	public void onViewTap(View view, float x, float y) {
		finish();
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		finish();
	}
}
