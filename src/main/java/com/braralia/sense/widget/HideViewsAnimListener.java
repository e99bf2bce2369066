package com.braralia.sense.widget;

import android.view.View;

final class HideViewsAnimListener implements com.d.a.b_2 {
    private RiskCheckHeaderView host;

    HideViewsAnimListener(RiskCheckHeaderView host) {
        this.host = host;
    }

    /**
     * The close button is hidden here, in a, apart from the square and avatar, which are hidden in
     * c.
     */
    @Override
    public void a(com.d.a.a_2 animator) {
        host.bbClose.setVisibility(View.INVISIBLE);
    }

    @Override
    public void b(com.d.a.a_2 animator) {
    }

    /**
     * The center container is re-enabled only in the same step that hides the square and avatar.
     */
    @Override
    public void c(com.d.a.a_2 animator) {
        host.bbSquare.setVisibility(View.INVISIBLE);
        host.bbAvatar.setVisibility(View.INVISIBLE);
        host.checkCenterContainer.setEnabled(true);
    }

    @Override
    public void d(com.d.a.a_2 animator) {
    }
}
