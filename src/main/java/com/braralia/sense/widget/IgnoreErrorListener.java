package com.braralia.sense.widget;

import com.a.a.p;
import com.a.a.v;

/**
 * The host argument is not kept, and every error reported to this listener is dropped.
 */
final class IgnoreErrorListener implements p {
    IgnoreErrorListener(RiskCheckHeaderView host) {
    }

    @Override
    public void a(v error) {
    }
}
