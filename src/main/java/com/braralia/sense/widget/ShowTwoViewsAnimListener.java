package com.braralia.sense.widget;

import android.view.View;

final class ShowTwoViewsAnimListener implements com.d.a.b_2 {

    private RiskCheckHeaderView host;

    ShowTwoViewsAnimListener(RiskCheckHeaderView host) {
        this.host = host;
    }

    @Override
    public void a(com.d.a.a_2 animator) {
    }

    @Override
    public void b(com.d.a.a_2 animator) {
    }

    /**
     * Avatar and close button are made visible together here; the other callbacks change nothing.
     */
    @Override
    public void c(com.d.a.a_2 animator) {
        host.bbAvatar.setVisibility(View.VISIBLE);
        host.bbClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void d(com.d.a.a_2 animator) {
    }
}
