// Stand-in for the image loader's logger; hands on to universal-image-loader's L.
package com.e.a.c;

import com.nostra13.universalimageloader.utils.L;

public final class d {
    public static void a(Throwable error, String message) {
        L.e(error, message);
    }
}
