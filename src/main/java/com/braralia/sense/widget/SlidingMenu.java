/*
 * The open flag mirrors only the last openMenu or closeMenu call; nothing reads the children's
 * real state back. Opening shifts the content by the menu's current width, so the two children
 * must be in place before either method is called.
 */
package com.braralia.sense.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The main screen's frame: the first child is the account menu, the second the content, which slides right to
 * uncover the menu. Children added later (a guide) lie over both.
 */
public class SlidingMenu extends FrameLayout {
    private boolean open;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openMenu() {
        open = true;
        getChildAt(0).setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the menu laid out, so after the first layout its width is
        // known here even while it is hidden.
        getChildAt(1).setTranslationX(getChildAt(0).getWidth());
    }

    public void closeMenu() {
        open = false;
        getChildAt(0).setVisibility(View.INVISIBLE);
        getChildAt(1).setTranslationX(0);
    }

    public boolean isMenuOpen() {
        return open;
    }
}
