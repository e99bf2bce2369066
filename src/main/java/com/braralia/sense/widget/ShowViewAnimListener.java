/*
 * Animator listener that reveals the host header view's square when its animation ends, undoing
 * the hide that HideViewsAnimListener applies at the end of its own animation.
 */
package com.braralia.sense.widget;

import android.animation.Animator;
import android.view.View;

final class ShowViewAnimListener implements Animator.AnimatorListener {
    private RiskCheckHeaderView host;

    ShowViewAnimListener(RiskCheckHeaderView host) {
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
        host.bbSquare.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
