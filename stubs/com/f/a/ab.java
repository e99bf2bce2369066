// Stand-in for the HTTP client's response; wraps a com.squareup.okhttp.Response.
package com.f.a;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

public final class ab {
    private final Response response;

    ab(Response response) {
        this.response = response;
    }

    public int c() {
        return response.code();
    }

    public boolean d() {
        return response.isSuccessful();
    }

    public Body g() {
        return new Body(response.body());
    }

    public static final class Body {
        private final ResponseBody body;

        Body(ResponseBody body) {
            this.body = body;
        }

        /** The whole body as text. */
        public String d() throws IOException {
            return body.string();
        }
    }
}
