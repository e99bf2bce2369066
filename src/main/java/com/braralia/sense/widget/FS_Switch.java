/*
 * Checkbox drawn as a sliding switch from two background bitmaps and two thumb bitmaps, scaled at
 * construction to a 1.64 width-to-height ratio. Touches drag the thumb and decide a pending state.
 * On release, a tap posts a SwitchClickRunnable, while a drag or long press calls animateToggle
 * directly. SwitchAnimRunnable then moves the thumb one frame at a time through postFrame and the
 * handler, and SwitchCheckedRunnable commits the end state through setChecked, which redraws and
 * notifies both listeners. The animation fields are package-private so those helper classes can
 * update them.
 */
package com.braralia.sense.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;

import com.braralia.sense.R;

public class FS_Switch extends CheckBox {
	/**
	 * Layer alpha used by onDraw: 255 when enabled and 85 when disabled.
	 */
	private int alpha = 255;
	/**
	 * This class keeps its own checked state, separate from CheckBox's, and it starts as true.
	 */
	private boolean checked = true;
	/**
	 * Blocks re-entrant notification: if a listener calls setChecked during its callback, the
	 * state still changes but no listener is called again.
	 */
	private boolean notifying;
	private final Handler handler = new SwitchAnimHandler(this);
	private Paint paint = new Paint();
	/**
	 * Target of the next release. It is set to the state at press time, then to whether the
	 * dragged thumb has passed the midpoint.
	 */
	private boolean pendingChecked;
	private SwitchClickRunnable clickRunnable;
	private OnCheckedChangeListener checkedListener;
	private OnCheckedChangeListener widgetCheckedListener;

	private Bitmap bgOffBitmap;
	private Bitmap bgOnBitmap;
	private Bitmap thumbNormalBitmap;
	private Bitmap thumbPressedBitmap;
	private Bitmap thumbBitmap;
	private Bitmap backgroundBitmap;

	private float bitmapWidth;
	private float bitmapHeight;
	private float thumbMinX;
	private float thumbWidth;
	private float downX;
	private float downY;
	private float thumbDownX;
	/**
	 * Thumb travel in pixels, equal to the background width minus the thumb width. thumbX stays
	 * between 0 and this value.
	 */
	float travelRange;
	
	/**
	 * A release after at least this many milliseconds counts as a long press, not a tap.
	 */
	private int pressTimeout;
	private int touchSlop;

	/**
	 * True while SwitchAnimRunnable should keep stepping. The runnable clears it when the thumb
	 * reaches either end.
	 */
	boolean animating;
	/**
	 * Position the animation advances each frame. It is seeded from thumbX and copied back into
	 * thumbX.
	 */
	float animStartX;
	float thumbX;
	/**
	 * Signed speed in pixels per second: positive moves toward on, negative toward off.
	 */
	float animVelocity;
	/**
	 * Animation speed of 350 dp per second converted to pixels. For example, at density 2 it gives
	 * (int)(700.5) = 700.
	 */
	private float widthLimit;
	private RectF bounds;

	public FS_Switch(Context context) {
		this(context, null);
	}

	public FS_Switch(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.checkboxStyle);
	}

	public FS_Switch(final Context context, AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		paint.setColor(Color.WHITE);
		final Resources resources = context.getResources();
		final TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.SwitchButton);
		// Styleable indexes 0 and 1 are read as maxWidth and maxHeight, and 0 means the attribute
		// is unset.
		int maxWidth = typedArray.getDimensionPixelSize(0, 0);
		int maxHeight = typedArray.getDimensionPixelSize(1, 0);
		typedArray.recycle();
		// Shrinks the longer side to keep a 1.64 ratio, so 100x50 becomes 82x50. If either size is
		// missing, 82x50 pixels is used.
		if (maxWidth > 0 && maxHeight > 0) {
			if (maxWidth / (float)maxHeight > 1.64F) {
				maxWidth = (int)(maxHeight * 1.64F);
			} else if (maxWidth / (float)maxHeight < 1.64F) {
				maxHeight = (int)(maxWidth / 1.64F);
			}
		} else {
			maxWidth = 82;
			maxHeight = 50;
		}

		pressTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		bgOnBitmap = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_bg_green);
		bgOffBitmap = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_bg_white);
		thumbNormalBitmap = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_normal);
		thumbPressedBitmap = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_pressed);
		
		bgOnBitmap = Bitmap.createScaledBitmap(bgOnBitmap, maxWidth, maxHeight, true);
		bgOffBitmap = Bitmap.createScaledBitmap(bgOffBitmap, maxWidth, maxHeight, true);
		// Thumbs are scaled to a square of the switch height, so thumbWidth equals bitmapHeight.
		thumbNormalBitmap = Bitmap.createScaledBitmap(thumbNormalBitmap, maxHeight, maxHeight, true);
		thumbPressedBitmap = Bitmap.createScaledBitmap(thumbPressedBitmap, maxHeight, maxHeight, true);
		
		thumbBitmap = thumbNormalBitmap;
		backgroundBitmap = checked ? bgOnBitmap : bgOffBitmap;
		bitmapWidth = bgOnBitmap.getWidth();
		bitmapHeight = bgOnBitmap.getHeight();
		thumbWidth = thumbNormalBitmap.getWidth();
		thumbMinX = 0.0F;
		// For the default 82x50 size this is 82 - 50 = 32 pixels of travel.
		travelRange = (float)(bitmapWidth - thumbWidth);
		// The thumb starts at the right end because checked starts as true.
		thumbX = checked ? travelRange : 0.0F;
		widthLimit = (int) (resources.getDisplayMetrics().density * 350.0F + 0.5F);
		bounds = new RectF(0, 0, bitmapWidth, bitmapHeight);
	}

	/**
	 * Disabling dims the whole switch, because onDraw applies alpha to a layer holding both
	 * bitmaps.
	 */
	public void setEnabled(boolean enabled) {
		alpha = enabled ? 255 : 85;
		super.setEnabled(enabled);
	}

	/**
	 * Reports this class's own flag, not the state stored by CheckBox.
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * Changes state at once with no slide, unlike performClick, which animates.
	 */
	public void toggle() {
		setChecked(!checked);
	}

	/**
	 * Commits the state 10 ms later through SwitchCheckedRunnable instead of inside the animation
	 * frame.
	 */
	final void setCheckedDelayed(final boolean checked) {
		postDelayed(new SwitchCheckedRunnable(this, checked), 10L);
	}

	/**
	 * A call matching the current state does nothing. Otherwise it snaps the thumb to the matching
	 * end, swaps the background, redraws, and calls the public listener before the widget
	 * listener.
	 */
	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			thumbX = checked ? travelRange : 0.0F;
			backgroundBitmap = checked ? bgOnBitmap : bgOffBitmap;
			invalidate();
			if (!notifying) {
				notifying = true;
				if (checkedListener != null) {
					checkedListener.onCheckedChanged(this, this.checked);
				}
				if (widgetCheckedListener != null) {
					widgetCheckedListener.onCheckedChanged(this, this.checked);
				}
				notifying = false;
			}
		}
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		checkedListener = listener;
	}

	/**
	 * Second, package-private listener slot, called after the public one.
	 */
	void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
		widgetCheckedListener = listener;
	}

	/**
	 * Handles down, move and up itself and redraws after every event, but reports the event as
	 * consumed only while the view is enabled.
	 */
	public boolean onTouchEvent(final MotionEvent event) {
		final int event_id = event.getAction();
		float cur_X = event.getX();
		float cur_Y = event.getY();
		// Distances from the press point. Only the up branch uses them, comparing them against
		// touchSlop.
		float x_diff = Math.abs(cur_X - downX);
		float y_diff = Math.abs(cur_Y - downY);
		switch (event_id) {
			case MotionEvent.ACTION_DOWN:
				final ViewParent parent = getParent();
				if (parent != null) {
					// Stops parents such as a scroll view from intercepting the drag.
					parent.requestDisallowInterceptTouchEvent(true);
				}
				downX = cur_X;
				downY = cur_Y;
				thumbBitmap = thumbPressedBitmap;
				// A drag starts from the thumb's resting position for the current state, and a long
				// press that never moves settles back on that state.
				thumbDownX = checked ? travelRange : 0;
				pendingChecked = checked;
				break;
			case MotionEvent.ACTION_UP:
				thumbBitmap = thumbNormalBitmap;
				final float waitTime = event.getEventTime() - event.getDownTime();
				// Movement of at least touchSlop on either axis, or a press held for at least
				// pressTimeout, animates to the dragged target. A short, still press is a tap that
				// toggles.
				if (y_diff >= touchSlop || x_diff >= touchSlop || waitTime >= pressTimeout) {
					animateToggle(pendingChecked);
				} else {
					if (clickRunnable == null) {
						clickRunnable = new SwitchClickRunnable(this);
					}
					// If posting the click runnable fails, the click runs immediately instead.
					if (!post(clickRunnable)) {
						performClick();
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				final float moveTime = event.getEventTime() - event.getDownTime();
				// The thumb follows the finger's offset from the press point, starting at its
				// resting position and clamped to 0..travelRange.
				thumbX = thumbDownX + event.getX() - downX;
				if (thumbX >= travelRange) {
					thumbX = travelRange;
				}
				if (thumbX <= 0) {
					thumbX = 0;
				}
				// Passing the midpoint selects on. With 82x50, 41 - 25 = 16, so a thumbX above 16
				// makes the release turn the switch on.
				pendingChecked = thumbX > bitmapWidth / 2.0F - thumbWidth / 2.0F;
				break;
		}
		invalidate();
		if (isEnabled()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Slides to the opposite state instead of toggling at once. The state changes only when the
	 * slide reaches an end.
	 */
	public boolean performClick() {
		animateToggle(!checked);
		return true;
	}

	protected void onDraw(Canvas canvas) {
		canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
		canvas.drawBitmap(backgroundBitmap, 0.0F, 0.0F, paint);
		canvas.drawBitmap(thumbBitmap, thumbX, 0.0F, paint);
		canvas.restore();
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is fixed to the scaled background, whatever the parent's measure specs are.
		setMeasuredDimension((int) bitmapWidth, (int) bitmapHeight);
	}

	/**
	 * Starts the slide from the current thumb position toward the target end. The first step runs
	 * synchronously and later steps come through postFrame.
	 */
	private void animateToggle(final boolean checked) {
		animating = true;
		animVelocity = checked ? widthLimit : -widthLimit;
		animStartX = thumbX;
		new SwitchAnimRunnable(this).run();
	}

	/**
	 * Sends the runnable as message 1000 to the handler 16 ms later, the frame interval that
	 * SwitchAnimRunnable's step size assumes.
	 */
	public final void postFrame(final Runnable runnable) {
		final Message message = new Message();
		message.what = 1000;
		message.obj = runnable;
		handler.sendMessageDelayed(message, 16L);
	}
}
