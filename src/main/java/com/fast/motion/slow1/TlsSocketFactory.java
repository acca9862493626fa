package com.fast.motion.slow1;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {  
	final MainActivity activity;
	  /**
	   * This runs before the constructor body and can throw NoSuchAlgorithmException, which is why
	   * the constructor declares it.
	   */
	  SSLContext sslContext = SSLContext.getInstance("TLS");  
	   
	  public TlsSocketFactory(MainActivity activity, KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {  
	    super(truststore);  
	    this.activity = activity;
	    TrustManager tm = new PlatformTrustManager(this, this.activity);  
	    // A null key manager means no client certificate is sent. A null SecureRandom selects the
	    // default source.
	    sslContext.init(null, new TrustManager[] { tm }, null);  
	  }  
	   
	  @Override  
	  public Socket createSocket() throws IOException {  
	    // Both overrides take sockets from this context, so PlatformTrustManager decides trust rather
	    // than the truststore passed to super.
	    return sslContext.getSocketFactory().createSocket();  
	  }  
	   
	  @Override  
	  public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {  
	    SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	    // As in the parent's layered sockets, the handshake runs and the host name is then checked
	    // against the server's certificate.
	    sslSocket.startHandshake();
	    getHostnameVerifier().verify(host, sslSocket);
	    return sslSocket;
	  }
	  
	  
	}
