// Stand-in for the HTTP client's media type; hands on to com.squareup.okhttp.MediaType.
package com.f.a;

import com.squareup.okhttp.MediaType;

public final class t {
    final MediaType type;

    private t(MediaType type) {
        this.type = type;
    }

    public static t a(String mediaType) {
        return new t(MediaType.parse(mediaType));
    }
}
