/*
 * Dialog using the Theme_dialog style that shows the given view pinned to the bottom of its
 * window, sized to DeviceDisplay.screenWidth. It enters and leaves with the PopDialog window
 * animations. The public constructor is the only entry point and supplies that screen width.
 */
package com.braralia.sense.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.braralia.sense.R;
import com.braralia.sense.utils.DeviceDisplay;

public final class BottomDialog extends Dialog {

    private BottomDialog(Context cxt, int width, View vw, int theme) {
        super(cxt, R.style.Theme_dialog);
        setContentView(vw);
        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.PopDialog);
    }
    
    public BottomDialog(final Context cxt, View view) {
        this(cxt, DeviceDisplay.screenWidth, view, R.style.Theme_dialog);
    }

}
