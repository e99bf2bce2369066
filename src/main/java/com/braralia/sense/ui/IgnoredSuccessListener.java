package com.braralia.sense.ui;

import com.a.a.q;

/**
 * Success listener of the main screen's ignore request: the risk type already left the shown report, so the
 * answer changes nothing.
 */
final class IgnoredSuccessListener implements q {
	IgnoredSuccessListener(RiskCheckActivity activity) {
	}

	@Override
	public void a(Object response) {
	}
}
