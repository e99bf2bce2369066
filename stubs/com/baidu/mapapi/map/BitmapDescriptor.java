// Plain stand-in for the Baidu map SDK's marker icon: the drawable resource it was made from.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    /**
     * Only the resource id is kept; the real descriptor wraps the bitmap itself.
     */
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
