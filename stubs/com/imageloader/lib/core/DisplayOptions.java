// Stand-in for a second name of the image loader's display options (com.e.a.b.d_2).
package com.imageloader.lib.core;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class DisplayOptions extends com.e.a.b.d_2 {
    DisplayOptions(DisplayImageOptions options) {
        super(options);
    }
}
