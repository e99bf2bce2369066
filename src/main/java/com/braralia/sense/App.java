/*
 * Sets up process-wide services once when the application starts: the service kit, analytics with
 * debugEnabled off, AppHelper, the Universal Image Loader singleton, logging and the Baidu map
 * SDK. onCreate also caches the application context in a static field, which getAppContext hands
 * to code that has no Context of its own.
 */
package com.braralia.sense;

import android.app.Application;
import android.content.Context;

import com.dorvatra.http.Analytics;
import com.baidu.mapapi.SDKInitializer;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.Logger;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.service.kit.ServiceConfig;

import sdk.service.core.setup.ServiceInit;

public class App extends Application {
    private final static String TAG = App.class.getSimpleName();
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化Service组件
        ServiceInit.init(this, new ServiceConfig());
        appContext = getApplicationContext();
        Analytics.init(this);
        Analytics.debugEnabled = false;

        AppHelper.init(this);

        //images
        ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .threadPoolSize(2)
                .writeDebugLogs()
                .build();
        // The configuration above uses two loader threads at priority 3, names disk-cache files by
        // MD5 and caps the disk cache at 50 * 1024 * 1024 = 52,428,800 bytes. ImageLoader use
        // elsewhere relies on this init having run.
        ImageLoader.getInstance().init(imageLoaderConfig);
        Logger.disableLogging(false);

        //baiduMap
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * Returns null until onCreate has assigned the field.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
