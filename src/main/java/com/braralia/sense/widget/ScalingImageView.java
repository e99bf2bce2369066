package com.braralia.sense.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width and the drawable's aspect ratio.
 */
public class ScalingImageView extends ImageView {

	public ScalingImageView(Context context) {
		super(context);
	}

	public ScalingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScalingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Get the drawable (could also get the bitmap behind the drawable and getWidth/getHeight)
		Drawable d = getDrawable();

		if (d != null) {
			// Height follows the drawable's aspect ratio at the given width
			float scaling = (float) d.getIntrinsicWidth() / (float) d.getIntrinsicHeight();
			// e.g. a 400x200 drawable at a width of 600 gets an exact height of 300. The width
			// spec passes through unchanged.
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)(((float)View.MeasureSpec.getSize(widthMeasureSpec)) / scaling), View.MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
