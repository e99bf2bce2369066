// Stand-in for Volley's string request (GET): is com.android.volley.toolbox.StringRequest.
package com.a.a.a;

import com.android.volley.toolbox.StringRequest;

public class l extends StringRequest {
    public l(String url, com.a.a.q<String> listener, com.a.a.p errorListener) {
        super(url, listener, errorListener);
    }
}
