// Plain stand-in for the Baidu map SDK's initializer (the SDK cannot be had here): nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Does nothing here, unlike the real SDK, whose initialize must set the map engine up before
     * any map view is made.
     */
    public static void initialize(Context context) {
    }
}
