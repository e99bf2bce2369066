// Stand-in for the HTTP client's request; wraps a com.squareup.okhttp.Request.
package com.f.a;

import com.squareup.okhttp.Request;

public final class x {
    final Request request;

    x(Request request) {
        this.request = request;
    }
}
