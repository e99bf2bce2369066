// Stand-in for Volley's error listener: a Response.ErrorListener handing every error on as a com.a.a.v.
package com.a.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface p extends Response.ErrorListener {
    void a(v error);

    @Override
    default void onErrorResponse(VolleyError error) {
        a(error instanceof v ? (v) error : new v(error));
    }
}
