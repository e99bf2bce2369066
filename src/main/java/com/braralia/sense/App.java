package com.braralia.sense;

import android.app.Application;
import android.content.Context;

import com.dorvatra.http.Analytics;
import com.baidu.mapapi.SDKInitializer;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.Logger;
import com.image.loader.cache.disk.naming.NameGenerator;
import com.image.loader.core.ImageLoaderConfig;
import com.image.loader.core.ImageLoaderConfigBuilder;
import com.image.loader.core.ImageLoaderHolder;
import com.service.kit.ServiceConfig;

import sdk.service.core.setup.ServiceInit;

/**
 * Sets up the service, analytics, image loading, logging and map SDK components once per process,
 * before any activity starts.
 */
public class App extends Application {
    private final static String TAG = App.class.getSimpleName();
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化Service组件
        ServiceInit.init(this, new ServiceConfig());
        // Set only here, so getAppContext() returns null until this has run.
        appContext = getApplicationContext();
        Analytics.init(this);
        Analytics.debugEnabled = false;

        AppHelper.init(this);

        //images
        ImageLoaderConfig imageLoaderConfig = new ImageLoaderConfigBuilder(getApplicationContext())
                .threadPriority(3)
                .denyMultipleSizeCache()
                .fileNameGenerator(new NameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .threadPoolSize(2)
                .writeDebugLogs()
                .build();
        // Loader setup: 2 threads at priority 3, one cached size per image, and a disk cache of 50
        // * 1024 * 1024 = 52,428,800 bytes (50 MB).
        ImageLoaderHolder.getInstance().init(imageLoaderConfig);
        Logger.disableLogging(false);

        //baiduMap
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * Null before App.onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
