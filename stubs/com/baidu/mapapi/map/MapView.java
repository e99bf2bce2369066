// Plain stand-in for the Baidu map view: a blank view holding one BaiduMap; a tap on it taps the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    /**
     * Empty, as are onPause and onDestroy; the real view ties its map rendering to these lifecycle
     * calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        map.click();
        return handled;
    }
}
