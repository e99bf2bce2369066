package com.braralia.sense.widget;

import android.view.View;

final class ShowViewAnimListener implements com.d.a.b_2 {
    private RiskCheckHeaderView host;

    ShowViewAnimListener(RiskCheckHeaderView host) {
        this.host = host;
    }

    @Override
    public void a(com.d.a.a_2 animator) {
    }

    @Override
    public void b(com.d.a.a_2 animator) {
    }

    /**
     * Only this callback acts: it shows the square, while the other three callbacks leave
     * visibility alone.
     */
    @Override
    public void c(com.d.a.a_2 animator) {
        host.bbSquare.setVisibility(View.VISIBLE);
    }

    @Override
    public void d(com.d.a.a_2 animator) {
    }
}
