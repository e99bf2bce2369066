// Plain stand-in for the Baidu map SDK's reverse geocode result: the location that was looked up.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * Holds only the location; the real result also carries the address found for it.
 */
public class ReverseGeoCodeResult {
    private final LatLng location;

    ReverseGeoCodeResult(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
