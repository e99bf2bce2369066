/*
 * Bound to the main looper, so each frame Runnable runs on the UI thread whatever thread sent it.
 */
package com.braralia.sense.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the animation frames FS_Switch.postFrame sends as message 1000.
 */
final class SwitchAnimHandler extends Handler {

	SwitchAnimHandler(final FS_Switch owner) {
		super(Looper.getMainLooper());
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Other message codes, and payloads that are not a Runnable, are ignored.
		if (msg.what == 1000 && msg.obj instanceof Runnable) {
			((Runnable) msg.obj).run();
		}
	}
}
