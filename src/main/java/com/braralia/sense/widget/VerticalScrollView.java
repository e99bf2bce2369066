/*
 * ScrollView that stops intercepting a gesture once its summed horizontal movement exceeds its
 * summed vertical movement, which leaves horizontal swipes to child views. In every other case
 * ScrollView's own interception decides.
 */
package com.braralia.sense.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
    private float lastX;
    private float lastY;
    private float accumulatedDy;
    private float accumulatedDx;

    public VerticalScrollView(Context context , AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch(e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                accumulatedDy = 0f;
                accumulatedDx = 0f;
                lastX = e.getX();
                lastY = e.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                final float curX = e.getX();
                final float curY = e.getY();
                // Absolute deltas are summed since the last down, so back-and-forth motion still
                // counts. For example, moves of 5,3 and then 4,2 give 9 against 5, and the scroll
                // view declines the gesture.
                accumulatedDx = accumulatedDx + Math.abs(curX - lastX);
                accumulatedDy = accumulatedDy + Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                if (accumulatedDx > accumulatedDy){
                    return false;
                }
        }
        boolean flag = super.onInterceptTouchEvent(e);
        return flag;
    }
}
