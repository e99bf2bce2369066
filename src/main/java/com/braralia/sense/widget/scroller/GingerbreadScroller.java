/*
 * Adapts the platform OverScroller to the BaseScroller contract, forwarding fling, position,
 * finish and offset calls to one OverScroller built from the given context.
 */
package com.braralia.sense.widget.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class GingerbreadScroller extends BaseScroller {

    /**
     * Protected so IcsScroller can forward to the same instance.
     */
    protected final OverScroller scroller;
    private boolean flagUnused = false;

    public GingerbreadScroller(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public final boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public final void fling(int startX, int startY, int velocityX, int velocityY, int minX,
                        int maxX, int minY, int maxY, int overX, int overY) {
        // Overscroll distances are passed as zero, so the fling stops at the min and max bounds.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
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
    public boolean computeScrollOffset() {
        // Advances getCurrX and getCurrY to the current time and returns true while the fling is
        // still running.
        return scroller.computeScrollOffset();
    }

}
