// Stand-in for the image loader's display options builder; hands on to DisplayImageOptions.Builder.
package com.e.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class e_2 {
    protected final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** Image shown while loading. */
    public e_2 b(int resId) {
        builder.showImageOnLoading(resId);
        return this;
    }

    /** Image shown for an empty URI. */
    public e_2 a(int resId) {
        builder.showImageForEmptyUri(resId);
        return this;
    }

    /** Image shown when loading fails. */
    public e_2 c(int resId) {
        builder.showImageOnFail(resId);
        return this;
    }

    public d_2 a() {
        return new d_2(builder.build());
    }
}
