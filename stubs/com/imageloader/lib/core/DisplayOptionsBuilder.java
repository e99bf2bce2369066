// Stand-in for a second name of the image loader's display options builder (com.e.a.b.e_2).
package com.imageloader.lib.core;

public class DisplayOptionsBuilder extends com.e.a.b.e_2 {
    public DisplayOptionsBuilder showImageOnLoading(int resId) {
        b(resId);
        return this;
    }

    public DisplayOptionsBuilder showImageForEmptyUri(int resId) {
        a(resId);
        return this;
    }

    public DisplayOptionsBuilder showImageOnFail(int resId) {
        c(resId);
        return this;
    }

    public DisplayOptions build() {
        return new DisplayOptions(builder.build());
    }
}
