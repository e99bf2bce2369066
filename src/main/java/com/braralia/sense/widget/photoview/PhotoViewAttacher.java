/*
 * Works with three matrices. The base matrix fits the drawable into the padded view, the
 * supplementary matrix holds the user's zoom and pan, and their product is what the ImageView
 * draws. Touches go to a scale-and-drag detector and to a tap detector. Drags, pinches and every
 * fling frame change the supplementary matrix and then pass through applyMatrix, which shifts it
 * back into bounds before drawing. update refits from scratch whenever the drawable or the view
 * size has changed; this is checked on layout and on touch.
 */
package com.braralia.sense.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.braralia.sense.widget.photoview.gestures.FroyoGestureDetector;
import com.braralia.sense.widget.photoview.gestures.GestureDetector;
import com.braralia.sense.widget.photoview.gestures.OnGestureListener;
import com.braralia.sense.widget.scroller.BaseScroller;

/**
 * Makes an ImageView zoomable: the photo is fitted into the view, then pinch zoom (1x to 3x),
 * drag and fling move it through the view's image matrix, and a tap is reported as a photo tap
 * (position as fractions of the photo's width and height) or, outside the photo, as a view tap.
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * These limits apply to the supplementary scale only, where 1 means the fitted size.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    private final ImageView imageView;
    private final GestureDetector scaleDragDetector;
    private final android.view.GestureDetector tapDetector;
    /**
     * Fits the drawable into the padded view, centred and keeping its aspect ratio; only update
     * rebuilds it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan, applied after the base fit; getScale reports its X scale.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch product of base and supp, reused so no matrix is allocated per frame; every
     * getDrawMatrix call overwrites it.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Also reused, so a caller of getDisplayRect must copy the rect before another call changes
     * it.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private FlingRunnable currentFling;
    /**
     * The drawable and view size that update last fitted, compared later to notice when a refit is
     * needed.
     */
    private Drawable fittedDrawable;
    private int fittedWidth, fittedHeight;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // The MATRIX scale type makes the ImageView draw with the image matrix set here instead of
        // fitting the image itself.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // onTouch always returns true, so the view keeps the whole gesture and every event reaches
        // the detectors.
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        scaleDragDetector = new FroyoGestureDetector(imageView.getContext());
        scaleDragDetector.setOnGestureListener(this);
        tapDetector = new android.view.GestureDetector(imageView.getContext(),
                new android.view.GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        onTap(e.getX(), e.getY());
                        return true;
                    }
                });
        // If the view is not measured yet, the base matrix stays identity until a layout pass
        // makes onGlobalLayout call update again.
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    /** The photo's bounds inside the view's padding, or null while there is no photo. */
    public RectF getDisplayRect() {
        final Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the drawable's own size through the full matrix. For example, a 200x100 drawable
        // fitted into 400x400 at scale 1 gives left 0, top 100, right 400, bottom 300.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    public float getScale() {
        suppMatrix.getValues(matrixValues);
        // Only X is read; onScale always scales X and Y equally, so they agree.
        return matrixValues[Matrix.MSCALE_X];
    }

    /** Fits a new photo or view size again, at scale 1. */
    public void update() {
        final Drawable d = imageView.getDrawable();
        fittedDrawable = d;
        fittedWidth = imageView.getWidth();
        fittedHeight = imageView.getHeight();
        // A fling still running would keep moving the old fit, so it is stopped first.
        cancelFling();
        baseMatrix.reset();
        suppMatrix.reset();
        final int viewW = viewWidth(), viewH = viewHeight();
        // With no drawable, a zero view size, or a drawable without an intrinsic size (reported as
        // -1), the base matrix stays identity.
        if (d != null && viewW > 0 && viewH > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewW, viewH), Matrix.ScaleToFit.CENTER);
        }
        imageView.setImageMatrix(getDrawMatrix());
    }

    @Override
    public void onGlobalLayout() {
        // Layout fires often, and update also throws away the user's zoom, so a refit happens only
        // when the drawable or size differs from the last fit.
        if (imageView.getDrawable() != fittedDrawable || imageView.getWidth() != fittedWidth
                || imageView.getHeight() != fittedHeight) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Catches a drawable swapped without a layout pass before the gesture uses the old fit.
        if (imageView.getDrawable() != fittedDrawable) {
            update();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new finger stops a running fling, so the photo halts under it.
            cancelFling();
        }
        // Both detectors see every event and decide on their own, so one stream can yield both a
        // drag and a tap.
        scaleDragDetector.onTouchEvent(ev);
        tapDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // dx and dy are view pixels since the last move; applyMatrix may then pull the photo back,
        // so a drag past an edge stops at that edge.
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        cancelFling();
        // A fresh runnable for each fling; the old one sees it is no longer currentFling and
        // stops.
        currentFling = new FlingRunnable();
        // Velocities are cut to int, and start refuses when the photo cannot move on either axis,
        // so then nothing is posted.
        if (currentFling.start((int) velocityX, (int) velocityY)) {
            imageView.post(currentFling);
        }
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        final float scale = getScale();
        // Clamps the resulting scale, then applies only the ratio. For example, at scale 2.5 with
        // factor 1.5 the target is 3, so the matrix scales by 1.2 around the focus point.
        final float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    private void onTap(float x, float y) {
        // The image matrix works inside the padding.
        final float px = x - imageView.getPaddingLeft(), py = y - imageView.getPaddingTop();
        final RectF rect = getDisplayRect();
        // Taps outside the photo, or taps with no drawable, go to the view listener with raw view
        // coordinates instead.
        if (rect != null && rect.contains(px, py)) {
            if (photoTapListener != null) {
                // Fractions from 0 to 1. For example, a tap 100 px right of the left edge of a 400
                // px wide photo gives x 0.25.
                photoTapListener.onPhotoTap(imageView, (px - rect.left) / rect.width(),
                        (py - rect.top) / rect.height());
            }
        } else if (viewTapListener != null) {
            viewTapListener.onViewTap(imageView, x, y);
        }
    }

    private Matrix getDrawMatrix() {
        // Base comes first and supp second, so the user's scale and pan act in view space on the
        // already fitted photo.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /** Keeps the photo covering the view (or centred where it is smaller), then shows it. */
    private void applyMatrix() {
        final RectF rect = getDisplayRect();
        if (rect != null) {
            // The correction is written into supp so that it carries over into later gestures.
            suppMatrix.postTranslate(boundsDelta(rect.left, rect.right, viewWidth()),
                    boundsDelta(rect.top, rect.bottom, viewHeight()));
        }
        imageView.setImageMatrix(getDrawMatrix());
    }

    /**
     * Returns the shift that puts one axis in place: a span no larger than the view is centred,
     * otherwise a gap at the start or end is closed. For example, span 100..500 in a 300 view
     * returns -100; span -50..150 in 300 returns 150/2... (300-200)/2+50 = 100, centring it at
     * 50..250.
     */
    private static float boundsDelta(float start, float end, int viewSize) {
        final float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private int viewWidth() {
        // The area inside the padding, which the fit and bounds work against; it can be 0 or
        // negative before layout.
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int viewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    private void cancelFling() {
        if (currentFling != null) {
            // Once the scroller is forced finished, the posted runnable's next check fails, so it
            // stops without removing the callback.
            currentFling.scroller.forceFinished(true);
            currentFling = null;
        }
    }

    /** Moves the photo frame by frame while the scroller runs; positions are the scroll offset (-left, -top). */
    private class FlingRunnable implements Runnable {
        /**
         * The platform version decides which implementation BaseScroller.getScroller returns.
         */
        final BaseScroller scroller = BaseScroller.getScroller(imageView.getContext());
        /**
         * The last scroll offset applied, so each frame moves only by the change since then.
         */
        private int currentX, currentY;

        boolean start(int velocityX, int velocityY) {
            final RectF rect = getDisplayRect();
            if (rect == null) {
                return false;
            }
            final int viewW = viewWidth(), viewH = viewHeight();
            // Offsets are the negative of the photo's left and top: a photo shifted 100 px left is
            // at scroll X 100.
            currentX = Math.round(-rect.left);
            currentY = Math.round(-rect.top);
            // Where the photo is wider than the view, the offset may run from 0 to the overflow;
            // for example, 900 wide in 400 gives 0 to 500. Otherwise min and max both equal the
            // current offset, which locks that axis.
            final int maxX = rect.width() > viewW ? Math.round(rect.width() - viewW) : currentX;
            final int minX = rect.width() > viewW ? 0 : currentX;
            final int maxY = rect.height() > viewH ? Math.round(rect.height() - viewH) : currentY;
            final int minY = rect.height() > viewH ? 0 : currentY;
            // Nothing can move on either axis, so no fling is started.
            if (minX == maxX && minY == maxY) {
                return false;
            }
            // Velocities are negated because a growing offset moves the photo the other way; the 0
            // overscroll keeps the fling within bounds.
            scroller.fling(currentX, currentY, -velocityX, -velocityY, minX, maxX, minY, maxY, 0, 0);
            return true;
        }

        @Override
        public void run() {
            // Stops once this fling is replaced or cancelled, or the scroller has reached its end.
            if (currentFling != this || scroller.isFinished() || !scroller.computeScrollOffset()) {
                return;
            }
            final int newX = scroller.getCurrX(), newY = scroller.getCurrY();
            // Translates by the offset change, negated: an offset that grows by 10 moves the photo
            // 10 px left.
            suppMatrix.postTranslate(currentX - newX, currentY - newY);
            applyMatrix();
            currentX = newX;
            currentY = newY;
            // Schedules itself for the next animation frame until the checks above stop it.
            imageView.postOnAnimation(this);
        }
    }
}
