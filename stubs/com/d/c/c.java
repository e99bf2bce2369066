// Stand-in for the animation library's view property animator; hands on to ViewPropertyAnimator.
package com.d.c;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public final class c {
    private final ViewPropertyAnimator animator;

    private c(View view) {
        animator = view.animate();
    }

    public static c a(View view) {
        return new c(view);
    }

    public c a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public c a(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    public c a(com.d.a.b_2 listener) {
        animator.setListener(listener == null ? null : com.d.a.a_2.listener(listener, null));
        return this;
    }

    public void a() {
        animator.start();
    }
}
