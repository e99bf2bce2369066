/*
 * Sends HTTPS GET and POST requests through Apache HttpClient to a single server, accepting only a
 * handshake whose chain reaches one given certificate. The constructor parses that certificate,
 * wraps it in a PinnedSocketFactory registered for the https scheme, and resolves the hostname to
 * an IP address. Every request then goes through toUri, which rewrites the URL's host to that
 * stored address. The hostname is still handed to the hostname verifier and the request
 * interceptor. After construction, failures come back as return values (600 or null) rather than
 * as exceptions.
 */
package com.dorvatra.http;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ProtocolVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * HttpClient that pins the TLS/SSL certificate.
 */
public final class PinnedHttpClient {
	/**
	 * With no fallback address given, construction fails unless the hostname resolves through DNS.
	 */
	public PinnedHttpClient(final String cert, final String hostname, final int port)  {
		this(parseCert(cert), hostname, null, port);
	}

	public PinnedHttpClient(final String cert, final String hostname, final String hostIpAddress,
			final int port)  {
		this(parseCert(cert), hostname, hostIpAddress, port);
	}

	/**
	 * The public constructors both end here. The cert may be null when parseCert failed, and that
	 * null is passed on to the trust manager.
	 */
	private PinnedHttpClient(final X509Certificate cert, final String hostname,
                             final String hostIpAddress, final int port)  {
		this.hostname = hostname;
		this.hostIpAddress = hostIpAddress;

		try  {
			// Connections on the https scheme use this factory, so each handshake is judged only
			// by the pinned certificate rather than by the default trust store.
			SSLSocketFactory sslFactory = new PinnedSocketFactory(cert);
			sslFactory.setHostnameVerifier(new PinnedHostnameVerifier(hostname));
			// The scheme is registered on the given port, so a URL that names no port connects
			// there.
			Scheme httpsScheme = new Scheme("https", sslFactory, port);

			HttpParams params = new BasicHttpParams();
			// Both the connect and the read timeouts are 60 seconds (60 * 1000 ms).
			HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
			HttpConnectionParams.setSoTimeout(params, 60 * 1000);
			HttpConnectionParams.setTcpNoDelay(params, true);
			HttpProtocolParams.setVersion(params, new ProtocolVersion("HTTP", 1, 1));

			DefaultHttpClient defaultClient = new DefaultHttpClient(params);
			defaultClient.addRequestInterceptor(new HostnameRequestInterceptor(this, hostname));

			// httpClient is assigned before the scheme is registered on its connection manager.
			// Any failure up to this point is rethrown as an IllegalStateException, so no
			// half-built client is returned.
			this.httpClient = defaultClient;
			this.httpClient.getConnectionManager().getSchemeRegistry().register(httpsScheme);
		}
		catch (Throwable thr)  {
			throw new IllegalStateException(thr);
		}

		// The name's address, when it resolves, replaces the given one; without either there is nothing to call.
		try  {
			InetAddress addr;
			addr = InetAddress.getByName(this.hostname);
			this.hostIpAddress = addr.getHostAddress();
		}
		catch (Throwable thr)  {
			if (this.hostIpAddress == null)
				throw new IllegalStateException(thr);
		}
	}

	/**
	 * Post binary data to a URL.
	 * 
	 * @param url     Url to post
	 * @param postBin Data to send
	 * @return HTTP Response Status code
	 */
	public final int post(final String url, final byte[] postBin)  {
		// 600 is outside the range of real HTTP status codes and means no response was read,
		// whatever the failure was.
		int httpStatus;
		httpStatus = 600;

		try  {
			HttpPost httpPost = new HttpPost(this.toUri(url));

			// A null or zero-length body sends the POST with no entity at all.
			if (postBin != null && postBin.length > 0)
				httpPost.setEntity(new ByteArrayEntity(postBin));

			HttpResponse httpResponse;
			httpResponse = this.httpClient.execute(httpPost);

			// Draining the entity releases the connection so the next request on this client can
			// use it.
			EntityUtils.consume(httpResponse.getEntity());
			httpStatus = httpResponse.getStatusLine().getStatusCode();
		}
		catch (Throwable thr)  {
		}

		return httpStatus;
	}

	/**
	 * Get a string from a URL.
	 * 
	 * @param url URL to get
	 * @return Returned string
	 */
	public final String get(final String url)  {
		String retString;
		retString = null;

		try  {
			HttpGet httpGet = new HttpGet(this.toUri(url));
			HttpResponse httpResponse;
			httpResponse = this.httpClient.execute(httpGet);

			try  {
				// Only status 200 yields a string; any other status, or any exception, returns
				// null.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)  {
					InputStream httpConent;
					InputStreamReader isReader;
					StringBuilder strBuilder;
					char[] buf;
					int readCount;

					httpConent = httpResponse.getEntity().getContent();
					// No charset is given, so the bytes are decoded with the platform default
					// charset.
					isReader = new InputStreamReader(httpConent);
					strBuilder = new StringBuilder();
					buf = new char[64];

					for (;;)  {
						readCount = isReader.read(buf);

						if (readCount == -1)
							break;

						strBuilder.append(buf, 0, readCount);
					}

					retString = strBuilder.toString();
				}
			}
			finally  {
				// This runs whether or not the body was read, so the connection is freed even
				// after a non-200 response.
				httpResponse.getEntity().consumeContent();
			}
		}
		catch (Throwable thr)  {
			retString = null;
		}

		return retString;
	}

	/**
	 * Download a file from a url.
	 * 
	 * @param url      File URL
	 * @param fileName Name of file to save to
	 * @return MD5 hex string of downloaded file
	 */
	public final String download(final String url, final File fileName)  {
		String retString;
		retString = null;

		try  {
			HttpGet httpGet = new HttpGet(this.toUri(url));
			HttpResponse httpResponse;
			httpResponse = this.httpClient.execute(httpGet);

			try  {
				// On a non-200 status no file is created and null is returned.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)  {
					InputStream httpConent;
					FileOutputStream fileOs;
					MessageDigest md;
					byte[] buf;
					int readCount;

					httpConent = httpResponse.getEntity().getContent();
					fileOs = new FileOutputStream(fileName);
					md = MessageDigest.getInstance("MD5");
					buf = new byte[4096];

					try  {
						for (;;)  {
							readCount = httpConent.read(buf);

							if (readCount == -1)
								break;

							fileOs.write(buf, 0, readCount);
							// The digest is fed exactly the bytes written to the file, so the
							// returned hex describes the saved contents.
							md.update(buf, 0, readCount);
						}
					}
					finally  {
						// The file is closed even when a read or write throws. That exception then
						// reaches the outer catch, null is returned, and whatever was already
						// written stays in the file.
						fileOs.close();
					}

					retString = HexUtils.toHex(md.digest());
				}
			}
			finally  {
				httpResponse.getEntity().consumeContent();
			}
		}
		catch (Throwable thr)  {
			retString = null;
		}

		return retString;
	}

	private URI toUri(final String url) throws MalformedURLException, URISyntaxException {
		URL uInfo;
		uInfo = new URL(url);
		uInfo = new URL(uInfo.getProtocol(), this.hostIpAddress, uInfo.getPort(), uInfo.getFile());

		return uInfo.toURI();
	}

	private static X509Certificate parseCert(final String cert)  {
		CertificateFactory certFactory;
		ByteArrayInputStream bais;
		X509Certificate x509Cert;

		// getBytes uses the platform default charset, so the string should hold PEM text. Any
		// parse failure is swallowed and null is returned.
		bais = new ByteArrayInputStream(cert.getBytes());
		x509Cert = null;

		try  {
			certFactory = CertificateFactory.getInstance("X.509");
			x509Cert = (X509Certificate)certFactory.generateCertificate(bais);
		}
		catch (Exception except)  {
		}

		return x509Cert;
	}

	private HttpClient httpClient;
	private String     hostname;
	/**
	 * Every request URL is rewritten to this address. It comes from DNS when the hostname
	 * resolves, otherwise from the constructor argument.
	 */
	private String     hostIpAddress;
}
