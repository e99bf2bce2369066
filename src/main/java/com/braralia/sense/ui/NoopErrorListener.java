package com.braralia.sense.ui;

final class NoopErrorListener implements com.a.a.p {
    NoopErrorListener(RiskCheckActivity activity) {
    }

    /**
     * Errors are dropped, so the caller gets no failure signal.
     */
    public final void a(com.a.a.v volleyError) {
    }
}
