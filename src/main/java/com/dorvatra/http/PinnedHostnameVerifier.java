/*
 * Each of the four verify overloads ignores its host argument and checks the stored host name with
 * the browser-compatible verifier. The session, socket, certificate or name lists pass through
 * unchanged, so the result or exception is that verifier's own.
 */
package com.dorvatra.http;

import java.io.IOException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

/**
 * PinnedHttpClient connects to the host's IP address; this checks the server's certificate against
 * the pinned host name instead.
 */
final class PinnedHostnameVerifier implements X509HostnameVerifier {
	/**
	 * Browser-compatible matching lets a wildcard name cover more than one subdomain level, unlike
	 * strict matching.
	 */
	private static final X509HostnameVerifier VERIFIER = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

	PinnedHostnameVerifier(final String hostname)  {
		this.hostname = hostname;
	}

	@Override
	public final boolean verify(final String host, final SSLSession session)  {
		// This overload returns false instead of throwing when the name does not match.
		return VERIFIER.verify(this.hostname, session);
	}

	@Override
	public final void verify(final String host, final SSLSocket ssl) throws IOException  {
		VERIFIER.verify(this.hostname, ssl);
	}

	@Override
	public final void verify(final String host, final X509Certificate cert) throws SSLException  {
		VERIFIER.verify(this.hostname, cert);
	}

	@Override
	public final void verify(final String host, final String[] cns, final String[] subjectAlts)
			throws SSLException  {
		VERIFIER.verify(this.hostname, cns, subjectAlts);
	}

	/**
	 * Set once in the constructor, and every overload checks against it.
	 */
	private final String hostname;
}
