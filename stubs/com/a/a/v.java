// Stand-in for Volley's error: a VolleyError whose field a is the failed response (or null).
package com.a.a;

import com.android.volley.VolleyError;

public class v extends VolleyError {
    public final Reply a;

    public v(VolleyError error) {
        super(error.getMessage(), error);
        a = error.networkResponse == null ? null
                : new Reply(error.networkResponse.statusCode, error.networkResponse.data);
    }

    public v(Throwable cause) {
        super(cause);
        a = null;
    }

    /** The failed response: a status code, b body. */
    public static final class Reply {
        public final int a;
        public final byte[] b;

        Reply(int statusCode, byte[] body) {
            a = statusCode;
            b = body;
        }
    }
}
