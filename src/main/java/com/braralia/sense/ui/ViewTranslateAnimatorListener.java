package com.braralia.sense.ui;

import android.view.View;

import com.d.a.a_2;
import com.d.a.b_2;

final class ViewTranslateAnimatorListener implements b_2 {
	private RiskCheckActivity activity;
	private final View view;

	ViewTranslateAnimatorListener(RiskCheckActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void a(a_2 arg0) {
	}

	@Override
	public void b(a_2 arg0) {
	}

	/**
	 * Only c reacts. It starts a follow-up animation on the same view with the activity's
	 * interpolator and a null listener.
	 */
	@Override
	public void c(a_2 arg0) {
		com.d.c.a_2.c(view, -20.0F);
		com.d.c.c.a(view).a(500L).a(activity.interpolator).a((b_2) null).a();
	}

	@Override
	public void d(a_2 arg0) {
	}
}
