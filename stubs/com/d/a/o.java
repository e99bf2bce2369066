// Stand-in for the animation library's object animator; hands on to android.animation.ObjectAnimator.
package com.d.a;

import android.animation.ObjectAnimator;

public final class o extends a_2 {
    private o(ObjectAnimator animator) {
        super(animator);
    }

    public static o a(Object target, String property, float... values) {
        return new o(ObjectAnimator.ofFloat(target, property, values));
    }

    public o a(long duration) {
        animator.setDuration(duration);
        return this;
    }
}
