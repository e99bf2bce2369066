// Stand-in for the image loader's display options; wraps a universal-image-loader DisplayImageOptions.
package com.e.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions options;

    protected d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
