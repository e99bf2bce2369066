/*
 * Steps FS_Switch's slide. Each run moves the thumb by animVelocity × 16 ms, for example 11.2 px
 * at 700 px/s. At 0 or travelRange it stops, clamps and commits that state, then queues itself
 * again. That queued run finds animating false and ends.
 */
package com.braralia.sense.widget;

final class SwitchAnimRunnable implements Runnable {

	private FS_Switch owner;

	SwitchAnimRunnable(final FS_Switch owner) {
		this.owner = owner;
	}

	public final void run() {
		if (owner.animating) {
			owner.animStartX += owner.animVelocity * 16.0F / 1000.0F;
			if (owner.animStartX <= 0F) {
				owner.animating = false;
				owner.animStartX = 0F;
				owner.setCheckedDelayed(false);
			} else if (owner.animStartX >= owner.travelRange) {
				owner.animating = false;
				owner.animStartX = owner.travelRange;
				owner.setCheckedDelayed(true);
			}
			owner.thumbX = owner.animStartX;
			owner.invalidate();
			owner.postFrame(this);
		}
	}
}
