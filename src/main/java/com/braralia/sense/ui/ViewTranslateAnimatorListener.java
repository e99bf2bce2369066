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
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	/**
	 * Only onAnimationEnd reacts. It starts a follow-up animation on the same view with the
	 * activity's interpolator and a null listener.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		view.setTranslationY(-20.0F);
		view.animate().setDuration(500L).setInterpolator(activity.interpolator).setListener(null).start();
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
