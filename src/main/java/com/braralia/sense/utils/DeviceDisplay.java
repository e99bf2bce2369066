/*
 * Records metrics of an activity's default display into static fields and supplies a device
 * identifier. The static values are zero until an instance is constructed, and afterwards they
 * reflect the most recent one.
 */
package com.braralia.sense.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceDisplay {
    private static String TAG = DeviceDisplay.class.getSimpleName();
    private static float xdpi;
    public static float xdpiPerDensity;
    private static int densityDpi;
    public static int screenWidth;
    private DisplayMetrics metrics = new DisplayMetrics();

    public DeviceDisplay(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        densityDpi = metrics.densityDpi;
        xdpi = metrics.xdpi;
        // Ratio of physical horizontal dpi to the density bucket; xdpi 403.4 with densityDpi 480
        // gives about 0.84.
        xdpiPerDensity = xdpi / densityDpi;
    }

    /**
     * 获取设备唯一标识 （优先级：IMEI/MEID->SERIAL）。
     */
    public static String getDeviceIdOrSerial(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String result = tm.getDeviceId();
        // Falls back to Build.SERIAL when the telephony id is null or empty.
        if (TextUtils.isEmpty(result)) {
            result = Build.SERIAL;
        }
        return result;
    }
}
