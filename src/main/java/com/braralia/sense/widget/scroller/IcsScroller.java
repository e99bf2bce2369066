/*
 * Same OverScroller-backed scroller as its parent, with computeScrollOffset re-declared final and
 * forwarding straight to the inherited OverScroller.
 */
package com.braralia.sense.widget.scroller;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public final class IcsScroller extends GingerbreadScroller {

    public IcsScroller(Context context) {
        super(context);
    }

    @Override
    public final boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

}
