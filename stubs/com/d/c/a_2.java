// Stand-in for Volley's parse result under an obfuscated name.
package com.d.c;

import com.android.volley.Cache;
import com.android.volley.Response;

public final class a_2<T> {
    public final Response<T> response;

    private a_2(Response<T> response) {
        this.response = response;
    }

    public static <T> a_2<T> a(T result, Cache.Entry cacheEntry) {
        return new a_2<T>(Response.success(result, cacheEntry));
    }

    public static <T> a_2<T> a(com.a.a.v error) {
        return new a_2<T>(Response.<T>error(error));
    }
}
