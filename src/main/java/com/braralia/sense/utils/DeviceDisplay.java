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
        xdpiPerDensity = xdpi / densityDpi;
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("densityDpi:");
        sBuilder.append(metrics.densityDpi);
        sBuilder = new StringBuilder();
        sBuilder.append("density:");
        sBuilder.append(metrics.density);

        sBuilder = new StringBuilder();
        sBuilder.append("heightPixels:");
        sBuilder.append(metrics.heightPixels);

        sBuilder = new StringBuilder();
        sBuilder.append("widthPixels:");
        sBuilder.append(metrics.widthPixels);

        sBuilder = new StringBuilder();
        sBuilder.append("scaledDensity:");
        sBuilder.append(metrics.scaledDensity);

        sBuilder = new StringBuilder();
        sBuilder.append("xdpi:");
        sBuilder.append(metrics.xdpi);

        sBuilder = new StringBuilder();
        sBuilder.append("ydpi:");
        sBuilder.append(metrics.ydpi);
    }

    /**
     * 获取设备唯一标识 （优先级：IMEI/MEID->SERIAL）。
     */
    public static String getDeviceIdOrSerial(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String result = tm.getDeviceId();
        if (TextUtils.isEmpty(result)) {
            result = Build.SERIAL;
        }
        return result;
    }
}
