package com.braralia.sense.ui;

import com.a.a.p;
import com.a.a.v;

/**
 * Error listener that ignores every error and leaves no visible trace.
 */
final class SilentErrorListener implements p {
	SilentErrorListener(RiskCheckActivity activity) {
	}

	@Override
	public void a(v error) {
	}
}
