// Stand-in for two helpers under one obfuscated name: Volley's parse result and setTranslationY.
package com.d.c;

import android.view.View;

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

    public static void c(View view, float translationY) {
        view.setTranslationY(translationY);
    }
}
