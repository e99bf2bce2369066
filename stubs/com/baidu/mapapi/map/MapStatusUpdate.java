// Plain stand-in for the Baidu map SDK's map status change: the point the map centres on.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    public final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
