package com.braralia.sense.widget;

/**
 * Queued on a tap so the toggle runs after the current touch event. The byte argument only selects
 * this constructor.
 */
final class SwitchClickRunnable implements Runnable {
	private FS_Switch owner;

	private SwitchClickRunnable(final FS_Switch owner) {
		this.owner = owner;
	}

	SwitchClickRunnable(final FS_Switch owner, byte unused) {
		this(owner);
	}

	public final void run() {
		owner.performClick();
	}
}
