package com.fast.motion.slow1;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.Test;

public class TlsSocketFactoryTest {

    @Test
    public void serverChainThatNoPlatformAuthorityIssuedIsRefused() throws Exception {
        KeyStore serverKeys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/self-signed.p12")) {
            serverKeys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(serverKeys, "changeit".toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, null);

        try (SSLServerSocket server = (SSLServerSocket) serverContext.getServerSocketFactory().createServerSocket(0)) {
            Thread accept = new Thread(() -> {
                try (SSLSocket peer = (SSLSocket) server.accept()) {
                    peer.startHandshake();
                } catch (Exception expected) {
                }
            });
            accept.start();

            TlsSocketFactory factory = new TlsSocketFactory(null, KeyStore.getInstance(KeyStore.getDefaultType()));
            Socket plain = new Socket("localhost", server.getLocalPort());
            try (SSLSocket client = (SSLSocket) factory.createSocket(plain, "localhost", server.getLocalPort(), true)) {
                client.startHandshake();
                throw new AssertionError("handshake with a self-signed server passed");
            } catch (SSLException refused) {
                Throwable cause = refused;
                while (cause != null && !(cause instanceof CertificateException)) {
                    cause = cause.getCause();
                }
                assertTrue(String.valueOf(refused), cause instanceof CertificateException);
            }
            accept.join(5000);
        }
    }
}
