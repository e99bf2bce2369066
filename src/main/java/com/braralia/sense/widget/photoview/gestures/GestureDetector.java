/*
 * Contract for touch handlers that turn MotionEvents into drag, fling and scale callbacks on a
 * registered OnGestureListener.
 */
package com.braralia.sense.widget.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean isScaling();

    boolean onTouchEvent(MotionEvent ev);

    void setOnGestureListener(OnGestureListener listener);
}
