package com.braralia.sense.ui;

final class EmptyCheckErrorListener implements com.a.a.p {
    EmptyCheckErrorListener(RiskCheckActivity activity) {
    }

    /**
     * Errors are ignored, and nothing is shown or retried.
     */
    public final void a(com.a.a.v volleyError) {
    }
}
