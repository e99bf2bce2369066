package com.braralia.sense.widget;

import android.animation.Animator;
import android.view.View;

final class HideViewsAnimListener implements Animator.AnimatorListener {
    private RiskCheckHeaderView host;

    HideViewsAnimListener(RiskCheckHeaderView host) {
        this.host = host;
    }

    /**
     * The close button is hidden here, in onAnimationStart, apart from the square and avatar, which
     * are hidden in onAnimationEnd.
     */
    @Override
    public void onAnimationStart(Animator animator) {
        host.bbClose.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    /**
     * The center container is re-enabled only in the same step that hides the square and avatar.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        host.bbSquare.setVisibility(View.INVISIBLE);
        host.bbAvatar.setVisibility(View.INVISIBLE);
        host.checkCenterContainer.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
