package com.braralia.sense.ui;

import com.a.a.p;
import com.a.a.v;

final class RemoveCallbacksErrorListener implements p {
	private EmailActivationPoller owner;

	RemoveCallbacksErrorListener(EmailActivationPoller owner) {
		this.owner = owner;
	}

	@Override
	public void a(v error) {
		// On any error, the pending countdownTask is removed from countdownHandler.
		owner.activity.countdownHandler.removeCallbacks(owner.activity.countdownTask);
	}
}
