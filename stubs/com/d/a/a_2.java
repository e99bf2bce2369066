// Stand-in for the animation library's animator base; wraps a framework android.animation.Animator.
package com.d.a;

import android.animation.Animator;

public abstract class a_2 {
    protected final Animator animator;

    protected a_2(Animator animator) {
        this.animator = animator;
    }

    /** A framework listener reporting to l; events name source, or the framework animator if null. */
    public static Animator.AnimatorListener listener(final b_2 l, final a_2 source) {
        return new Animator.AnimatorListener() {
            private a_2 of(Animator animation) {
                return source != null ? source : new a_2(animation) { };
            }

            public void onAnimationStart(Animator animation) {
                l.a(of(animation));
            }

            public void onAnimationEnd(Animator animation) {
                l.c(of(animation));
            }

            public void onAnimationCancel(Animator animation) {
                l.b(of(animation));
            }

            public void onAnimationRepeat(Animator animation) {
                l.d(of(animation));
            }
        };
    }
}
