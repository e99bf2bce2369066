package com.braralia.sense.widget;

/**
 * Queued on a tap so the toggle runs after the current touch event.
 */
final class SwitchClickRunnable implements Runnable {
	private FS_Switch owner;

	SwitchClickRunnable(final FS_Switch owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.performClick();
	}
}
