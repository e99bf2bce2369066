// Stand-in for the image loader's singleton holder; hands on to universal-image-loader's ImageLoader.
package com.image.loader.core;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class ImageLoaderHolder {
    private static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();

    public static ImageLoaderHolder getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoaderConfig config) {
        ImageLoader.getInstance().init(config.configuration);
    }
}
