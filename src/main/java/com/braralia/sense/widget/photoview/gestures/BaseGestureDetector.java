/*
 * Reads positions only through getActiveX and getActiveY, so a subclass can follow a different
 * pointer. A VelocityTracker is obtained on down, fed on every move and on up, and recycled on up
 * or cancel. isScaling lets a subclass mute drag reports while a pinch runs.
 */
package com.braralia.sense.widget.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.braralia.sense.widget.photoview.log.LogManager;

/**
 * Single-pointer drag and fling: a move past the touch slop starts a drag, and lifting a dragging
 * finger faster than the minimum fling velocity reports a fling (velocities in px per second).
 */
public class BaseGestureDetector implements GestureDetector {
    protected OnGestureListener mListener;
    /**
     * The position at the last reported drag step, or at down before dragging starts;
     * package-visible so a subclass can reset it when the followed pointer changes.
     */
    float lastTouchX;
    float lastTouchY;
    /**
     * Both values are in pixels scaled for the screen density.
     */
    private final float touchSlop;
    private final float minimumVelocity;
    /**
     * Present only between down and up or cancel, and null otherwise, which the move and up cases
     * check.
     */
    private VelocityTracker velocityTracker;
    private boolean dragging;

    public BaseGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        mListener = listener;
    }

    float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Masking drops the pointer-index bits, so actions from several pointers still match the
        // plain codes.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                lastTouchX = getActiveX(ev);
                lastTouchY = getActiveY(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                // Until the slop is passed the deltas stay measured from the down point, so the
                // first drag step holds the whole distance. For example, with slop 16 a move of
                // 12,16 is 20 px and the first onDrag gets 12,16.
                final float dx = x - lastTouchX, dy = y - lastTouchY;
                if (!dragging) {
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (dragging) {
                    // While a pinch runs, the scale detector moves the photo; the position is
                    // still followed so the drag goes on smoothly afterwards.
                    if (!isScaling() && mListener != null) {
                        mListener.onDrag(dx, dy);
                    }
                    // lastTouch updates only while dragging, so small moves before the slop add up
                    // instead of being lost.
                    lastTouchX = x;
                    lastTouchY = y;
                }
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // Only a drag can end in a fling; a plain tap lifts without one.
                if (dragging && velocityTracker != null) {
                    lastTouchX = getActiveX(ev);
                    lastTouchY = getActiveY(ev);
                    velocityTracker.addMovement(ev);
                    // A unit of 1000 ms makes the velocities pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();
                    // The faster axis decides. For example, with a minimum of 50, velocities 30
                    // and -60 pass because 60 >= 50.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity && mListener != null) {
                        LogManager.getLogger().d("GestureDetector", "onFling " + vX + ", " + vY);
                        mListener.onFling(lastTouchX, lastTouchY, vX, vY);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Up falls through to here, so both up and cancel recycle the tracker and clear
                // dragging.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                dragging = false;
                break;
        }
        return true;
    }
}
