/*
 * Callbacks a gesture detector fires: drag deltas, a fling's start point and velocity, and scale
 * factors around a focus point.
 */
package com.braralia.sense.widget.photoview.gestures;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
