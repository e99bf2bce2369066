// Stand-in for the animation library's animator set; hands on to android.animation.AnimatorSet.
package com.d.a;

import android.animation.Animator;
import android.animation.AnimatorSet;

public final class d extends a_2 {
    public d() {
        super(new AnimatorSet());
    }

    /** Plays the animators together. */
    public void a(a_2... animators) {
        ((AnimatorSet) animator).playTogether(unwrap(animators));
    }

    /** Plays the animators one after another. */
    public void b(a_2... animators) {
        ((AnimatorSet) animator).playSequentially(unwrap(animators));
    }

    public void a(b_2 listener) {
        animator.addListener(listener(listener, this));
    }

    public void a() {
        animator.start();
    }

    private static Animator[] unwrap(a_2[] animators) {
        Animator[] result = new Animator[animators.length];
        for (int i = 0; i < animators.length; i++) {
            result[i] = animators[i].animator;
        }
        return result;
    }
}
