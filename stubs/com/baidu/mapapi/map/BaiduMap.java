// Plain stand-in for the Baidu map SDK's map: keeps its markers, its status and its click listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap {
    private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();
    private MapStatusUpdate status;
    private OnMapClickListener clickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public void clear() {
        overlays.clear();
    }

    /**
     * Only stores the options and returns nothing, unlike the real addOverlay, which draws the
     * marker and returns its Overlay.
     */
    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public List<MarkerOptions> getOverlays() {
        return overlays;
    }

    public MapStatusUpdate getMapStatus() {
        return status;
    }

    /** A tap on the map: reported at the point the map is centred on. */
    void click() {
        if (clickListener != null) {
            clickListener.onMapClick(status == null ? null : status.target);
        }
    }
}
