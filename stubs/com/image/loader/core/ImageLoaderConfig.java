// Stand-in for the image loader's configuration; wraps a universal-image-loader ImageLoaderConfiguration.
package com.image.loader.core;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class ImageLoaderConfig {
    final ImageLoaderConfiguration configuration;

    ImageLoaderConfig(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
