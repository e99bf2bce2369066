/*
 * Animator listener that makes the host header view's avatar and close button visible once its
 * animation ends; start, cancel and repeat events are ignored.
 */
package com.braralia.sense.widget;

import android.animation.Animator;
import android.view.View;

final class ShowTwoViewsAnimListener implements Animator.AnimatorListener {

    private RiskCheckHeaderView host;

    ShowTwoViewsAnimListener(RiskCheckHeaderView host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Both views appear together only after the animation has finished, not while it plays.
        host.bbAvatar.setVisibility(View.VISIBLE);
        host.bbClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
