/*
 * Defines the fling contract PhotoViewAttacher relies on: fling starts a run within bounds,
 * computeScrollOffset advances it and returns false once done, getCurrX and getCurrY read the
 * position, and forceFinished stops it early.
 */
package com.braralia.sense.widget.scroller;

import android.content.Context;
import android.os.Build;

/**
 * Fling scroller; getScroller picks the implementation the running platform supports.
 */
public abstract class BaseScroller {

    public static BaseScroller getScroller(Context context) {
        // The checks run from the oldest level up; for example, SDK 10 gets GingerbreadScroller.
        if (Build.VERSION.SDK_INT < 9) {
            return new LegacyScroller(context);
        } else if (Build.VERSION.SDK_INT < 14) {
            return new GingerbreadScroller(context);
        }
        return new IcsScroller(context);
    }

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX,
                               int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
