/*
 * Supplies TLS sockets whose only trust decision is made by PinnedTrustManager. The constructor
 * builds a private TLS SSLContext holding just that manager, and both socket-creation overrides
 * draw their sockets from it. PinnedHttpClient registers an instance of this class for its https
 * scheme.
 */
package com.dorvatra.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class PinnedSocketFactory extends SSLSocketFactory {
	PinnedSocketFactory(final X509Certificate cert) throws KeyManagementException,
			KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException  {
		// The base class needs a key store argument. The sockets these overrides return come from
		// sslContext instead.
		super((KeyStore) null);
		this.sslContext = SSLContext.getInstance("TLS");
		this.sslContext.init(null, new TrustManager[]{new PinnedTrustManager(cert)}, null);
	}

	@Override
	public final Socket createSocket() throws IOException {
		return this.sslContext.getSocketFactory().createSocket();
	}

	@Override
	public final Socket createSocket(final Socket socket, final String host,
			final int port, final boolean autoClose) throws IOException {
		javax.net.ssl.SSLSocketFactory sslFactory;

		sslFactory = this.sslContext.getSocketFactory();

		return sslFactory.createSocket(socket, host, port, autoClose);
	}

	private SSLContext sslContext;
}
