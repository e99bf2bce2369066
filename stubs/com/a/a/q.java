// Stand-in for the HTTP queue's response listener; is a com.android.volley.Response.Listener.
package com.a.a;

import com.android.volley.Response;

public interface q<T> extends Response.Listener<T> {
    void a(T response);

    @Override
    default void onResponse(T response) {
        a(response);
    }
}
