// Stand-in for the HTTP client; hands on to com.squareup.okhttp.OkHttpClient.
package com.f.a;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class u {
    private final OkHttpClient client = new OkHttpClient();

    /** Sets the connect timeout. */
    public void a(long timeout, TimeUnit unit) {
        client.setConnectTimeout(timeout, unit);
    }

    public Call a(x request) {
        return new Call(client.newCall(request.request));
    }

    public static final class Call {
        private final com.squareup.okhttp.Call call;

        Call(com.squareup.okhttp.Call call) {
            this.call = call;
        }

        /** Executes the request on the calling thread. */
        public ab a() throws IOException {
            return new ab(call.execute());
        }
    }
}
