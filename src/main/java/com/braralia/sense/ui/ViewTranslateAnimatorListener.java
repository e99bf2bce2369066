package com.braralia.sense.ui;

import android.animation.Animator;
import android.view.View;

final class ViewTranslateAnimatorListener implements Animator.AnimatorListener {
	private RiskCheckActivity activity;
	private final View view;

	ViewTranslateAnimatorListener(RiskCheckActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator arg0) {
	}

	@Override
	public void onAnimationCancel(Animator arg0) {
	}

	/**
	 * Only onAnimationEnd reacts. It starts a follow-up animation on the same view with the
	 * activity's interpolator and a null listener.
	 */
	@Override
	public void onAnimationEnd(Animator arg0) {
		view.setTranslationY(-20.0F);
		view.animate().setDuration(500L).setInterpolator(activity.interpolator).setListener(null).start();
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {
	}
}
