// Stand-in for the HTTP queue's retry policy; hands on to com.android.volley.DefaultRetryPolicy.
package com.a.a;

import com.android.volley.DefaultRetryPolicy;

public class s extends DefaultRetryPolicy {
    public s(int timeoutMs, int maxRetries, float backoffMultiplier) {
        super(timeoutMs, maxRetries, backoffMultiplier);
    }
}
