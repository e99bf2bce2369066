// Stand-in for setTranslationY.
package com.d.c;

import android.view.View;

public final class a_2<T> {
    public static void c(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
