// Plain stand-in for the Baidu map SDK's marker icon factory.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        // Keeps the id without loading any drawable, unlike the real factory, which decodes the
        // bitmap.
        return new BitmapDescriptor(resId);
    }
}
