// Stand-in for Volley's request base: com.android.volley.Request with its callbacks under short names.
package com.a.a;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.braralia.sense.utils.NetResponse;

public abstract class l<T> extends Request<T> {
    public l(int method, String url, p errorListener) {
        super(method, url, errorListener);
    }

    public void a(s retryPolicy) {
        setRetryPolicy(retryPolicy);
    }

    protected abstract com.d.c.a_2<T> a(NetResponse response);

    protected abstract void a(T response);

    protected v a(v error) {
        return error;
    }

    public String h() {
        return super.getBodyContentType();
    }

    public byte[] i() throws AuthFailureError {
        return super.getBody();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        return a(new NetResponse(response.statusCode, response.data, response.headers,
                response.notModified)).response;
    }

    @Override
    protected void deliverResponse(T response) {
        a(response);
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError error) {
        return a(error instanceof v ? (v) error : new v(error));
    }

    @Override
    public String getBodyContentType() {
        return h();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return i();
    }
}
