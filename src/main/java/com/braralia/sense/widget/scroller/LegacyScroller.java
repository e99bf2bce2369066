/*
 * Adapts the older platform Scroller to the BaseScroller contract; each call forwards to one
 * Scroller built from the given context.
 */
package com.braralia.sense.widget.scroller;

import android.content.Context;
import android.widget.Scroller;

public final class LegacyScroller extends BaseScroller {

    private final Scroller scroller;

    public LegacyScroller(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public final boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public final void fling(int startX, int startY, int velocityX, int velocityY, int minX,
                        int maxX, int minY, int maxY, int overX, int overY) {
        // The plain Scroller fling takes no overscroll range, so overX and overY go unused here.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public final void forceFinished(boolean finished) {
        scroller.forceFinished(true);
    }

    @Override
    public final int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public final int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public final boolean computeScrollOffset() {
        // Advances the current position to now and returns true while the animation has not
        // finished.
        return scroller.computeScrollOffset();
    }
}
