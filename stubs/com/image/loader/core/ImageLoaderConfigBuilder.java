// Stand-in for the image loader's configuration builder; hands on to ImageLoaderConfiguration.Builder.
package com.image.loader.core;

import android.content.Context;

import com.image.loader.cache.disk.naming.NameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class ImageLoaderConfigBuilder {
    private final ImageLoaderConfiguration.Builder builder;

    public ImageLoaderConfigBuilder(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    public ImageLoaderConfigBuilder threadPriority(int priority) {
        builder.threadPriority(priority);
        return this;
    }

    /** Keeps one cached size per image in memory. */
    public ImageLoaderConfigBuilder denyMultipleSizeCache() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    public ImageLoaderConfigBuilder fileNameGenerator(NameGenerator generator) {
        builder.diskCacheFileNameGenerator(generator);
        return this;
    }

    public ImageLoaderConfigBuilder diskCacheSize(int bytes) {
        builder.diskCacheSize(bytes);
        return this;
    }

    public ImageLoaderConfigBuilder threadPoolSize(int size) {
        builder.threadPoolSize(size);
        return this;
    }

    public ImageLoaderConfigBuilder writeDebugLogs() {
        builder.writeDebugLogs();
        return this;
    }

    public ImageLoaderConfig build() {
        return new ImageLoaderConfig(builder.build());
    }
}
