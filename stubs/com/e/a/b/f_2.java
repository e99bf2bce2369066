// Stand-in for the image loader; hands on to universal-image-loader's ImageLoader.
package com.e.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class f_2 {
    private static final f_2 INSTANCE = new f_2();

    public static f_2 a() {
        return INSTANCE;
    }

    public void a(String uri, ImageView view, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, view, options == null ? null : options.options);
    }

    /** options and progress may be null; listener hears a() on completion, b() on failure. */
    public void a(String uri, com.e.a.b.e.b_2 view, d_2 options, final com.e.a.b.f.a_2 listener,
            Object progress) {
        ImageLoader.getInstance().displayImage(uri, view, options == null ? null : options.options,
                listener == null ? null : new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View v, Bitmap image) {
                        listener.a();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View v, FailReason reason) {
                        listener.b();
                    }
                },
                progress instanceof ImageLoadingProgressListener
                        ? (ImageLoadingProgressListener) progress : null);
    }
}
