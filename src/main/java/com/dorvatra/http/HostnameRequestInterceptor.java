/*
 * Overwrites the Host header on every request with the host name given at construction, whatever
 * host the request's address names.
 */
package com.dorvatra.http;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * PinnedHttpClient sends to the host's IP address; this puts the pinned host name back into the
 * Host header.
 */
final class HostnameRequestInterceptor implements HttpRequestInterceptor {
    private final String hostname;

    HostnameRequestInterceptor(PinnedHttpClient client, String hostname) {
        this.hostname = hostname;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) {
        // setHeader replaces any existing Host header instead of adding a second one.
        request.setHeader("Host", hostname);
    }
}
