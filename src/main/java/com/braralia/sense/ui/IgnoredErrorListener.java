package com.braralia.sense.ui;

import com.a.a.p;
import com.a.a.v;

/**
 * Error listener that drops every error with no feedback or state change.
 */
final class IgnoredErrorListener implements p {
	IgnoredErrorListener(RiskCheckActivity activity) {
	}

	@Override
	public void a(v error) {
	}
}
