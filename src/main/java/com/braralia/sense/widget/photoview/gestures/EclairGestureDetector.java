/*
 * Makes position reads follow one tracked pointer id. Down picks the first pointer, up or cancel
 * clears it, and a pointer-up of the tracked finger hands over to another. Each event's id is
 * turned into that event's index before the base logic runs.
 */
package com.braralia.sense.widget.photoview.gestures;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows one active pointer: when it lifts while others stay down, the next remaining pointer
 * takes over, so a drag does not jump.
 */
@TargetApi(5)
public class EclairGestureDetector extends BaseGestureDetector {
    private static final int INVALID_POINTER_ID = -1;
    private int activePointerId = INVALID_POINTER_ID;
    /**
     * Valid for the current event only, and recomputed on every event because indices shift when
     * pointers lift.
     */
    private int activePointerIndex = 0;

    public EclairGestureDetector(Context context) {
        super(context);
    }

    @Override
    float getActiveX(MotionEvent ev) {
        return ev.getX(activePointerIndex);
    }

    @Override
    float getActiveY(MotionEvent ev) {
        return ev.getY(activePointerIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                final int index = ev.getActionIndex();
                if (ev.getPointerId(index) == activePointerId) {
                    // Takes whichever of the first two pointers is not lifting; for example,
                    // lifting index 0 hands over to index 1.
                    final int newIndex = index == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newIndex);
                    // Moving the last position to the new finger keeps the next drag delta from
                    // jumping by the distance between the fingers.
                    lastTouchX = ev.getX(newIndex);
                    lastTouchY = ev.getY(newIndex);
                }
                break;
            }
        }
        // Falls back to pointer 0 when no id is tracked, and to index 0 when findPointerIndex
        // returns -1 because the id is absent from this event.
        activePointerIndex = Math.max(0,
                ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : ev.getPointerId(0)));
        return super.onTouchEvent(ev);
    }
}
