/*
 * An X509TrustManager that hands every check to the platform's default X509 trust manager, looked
 * up once in the constructor. When that lookup fails, both checks throw CertificateException and
 * no issuers are reported, so no chain passes. It also holds the TlsSocketFactory and MainActivity
 * it is given.
 */
package com.fast.motion.slow1;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Validates certificates against the platform's default trust store.
class PlatformTrustManager implements X509TrustManager {  
	final TlsSocketFactory factory;
	final MainActivity activity;
	private final X509TrustManager platformTrustManager;
	PlatformTrustManager(TlsSocketFactory factory, MainActivity activity)
	{
		this.factory = factory;
		this.activity = activity;
		// Looked up once; every later check reuses this manager.
		this.platformTrustManager = findPlatformTrustManager();
	}

	  /**
	   * Initializing with a null KeyStore loads the system default CA set. The first X509 manager
	   * found is used.
	   */
	  private static X509TrustManager findPlatformTrustManager() {
	    try {
	      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
	      trustManagerFactory.init((KeyStore) null);
	      // The factory may return managers of other kinds, which the loop skips.
	      for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
	        if (trustManager instanceof X509TrustManager) {
	          return (X509TrustManager) trustManager;
	        }
	      }
	    } catch (GeneralSecurityException e) {
	      // no default trust manager; every chain is rejected below
	    }
	    // A null result makes both check methods throw, so every chain is rejected.
	    return null;
	  }

	  @Override  
	  public void checkClientTrusted(X509Certificate[] xcs, String string) throws CertificateException {  
	    // Client chains are checked the same way as server chains.
	    if (platformTrustManager == null) {
	      throw new CertificateException("No trust manager available");
	    }
	    // Any CertificateException from the platform manager reaches the caller unchanged.
	    platformTrustManager.checkClientTrusted(xcs, string);
	  }  
	   
	  @Override  
	  public void checkServerTrusted(X509Certificate[] xcs, String string) throws CertificateException {  
	    if (platformTrustManager == null) {
	      throw new CertificateException("No trust manager available");
	    }
	    // Same rule as for client chains: rejection comes from the platform manager's own
	    // exception.
	    platformTrustManager.checkServerTrusted(xcs, string);
	  }  
	   
	  @Override  
	  public X509Certificate[] getAcceptedIssuers() {  
	    // An empty array rather than null is returned when there is no manager.
	    return platformTrustManager != null ? platformTrustManager.getAcceptedIssuers() : new X509Certificate[0];  
	  }  
	}
