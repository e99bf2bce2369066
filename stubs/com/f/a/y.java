// Stand-in for the HTTP client's request builder; hands on to com.squareup.okhttp.Request.Builder.
package com.f.a;

import com.squareup.okhttp.Request;

public final class y {
    private final Request.Builder builder = new Request.Builder();

    public y a(String url) {
        builder.url(url);
        return this;
    }

    public y a(String method, z body) {
        builder.method(method, body == null ? null : body.body);
        return this;
    }

    public x a() {
        return new x(builder.build());
    }
}
