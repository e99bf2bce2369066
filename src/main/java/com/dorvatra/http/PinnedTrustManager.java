/*
 * Accepts a server chain only when it contains the pinned certificate and each certificate before
 * the pin is signed by the one after it, so the leaf links up to the pin.
 */
package com.dorvatra.http;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class PinnedTrustManager implements X509TrustManager {
	PinnedTrustManager(final X509Certificate cert) {
		this.cert = cert;
	}

	@Override
	public final void checkClientTrusted(final X509Certificate[] chain, final String authType) {
	}

	@Override
	public final void checkServerTrusted(final X509Certificate[] chain, final String authType)
			throws CertificateException  {
		int pinnedIndex;

		// -1 means the pin was not found; a null chain or no match throws CertificateException.
		pinnedIndex = -1;

		if (chain != null)  {
			for (int i = 0; i < chain.length; i++)  {
				if (chain[i] != null && chain[i].equals(this.cert))  {
					pinnedIndex = i;
					break;
				}
			}
		}

		if (pinnedIndex < 0)
			throw new CertificateException("no trusted cert");

		// For a chain [leaf, intermediate, root] with the pin at index 1, only the leaf is
		// verified against the intermediate's key. i + 1 never exceeds pinnedIndex, so indexes
		// stay in range, and a pin at index 0 skips the loop entirely.
		for (int i = 0; i < pinnedIndex; i++)  {
			if (chain[i] == null || chain[i + 1] == null)
				throw new CertificateException("no trusted cert");

			try  {
				chain[i].verify(chain[i + 1].getPublicKey());
			}
			catch (GeneralSecurityException except)  {
				throw new CertificateException("no trusted cert", except);
			}
		}
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers()  {
		return null;
    }

    private X509Certificate cert;
}
