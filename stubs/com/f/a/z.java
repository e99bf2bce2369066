// Stand-in for the HTTP client's request body; hands on to com.squareup.okhttp.RequestBody.
package com.f.a;

import com.squareup.okhttp.RequestBody;

public final class z {
    final RequestBody body;

    private z(RequestBody body) {
        this.body = body;
    }

    public static z a(t type, String content) {
        return new z(RequestBody.create(type.type, content));
    }
}
