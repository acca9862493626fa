/*
 * Tests that TlsSocketFactory, layered over a plain socket to a local TLS server presenting the
 * certificate in self-signed.p12, refuses the handshake. The first test uses default trust and
 * expects a CertificateException somewhere in the cause chain. The second points the JVM trust
 * store at that keystore through system properties, then names a host the certificate does not
 * cover and expects a refusal with no CertificateException. The test relies on the factory's
 * default trust picking those properties up.
 */
package com.fast.motion.slow1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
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
        SSLException refused = refusal("localhost");
        assertTrue(String.valueOf(refused), causedByCertificate(refused));
    }

    @Test
    public void trustedCertificateForAnotherHostIsRefused() throws Exception {
        // The properties are cleared in finally so that later tests in the same JVM see default
        // trust again.
        System.setProperty("javax.net.ssl.trustStore", new File(getClass().getResource("/self-signed.p12").toURI()).getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        try {
            SSLException refused = refusal("other.example");
            assertFalse(String.valueOf(refused), causedByCertificate(refused));
        } finally {
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
        }
    }

    /**
     * Walks getCause links until it meets a CertificateException or runs out, so a wrapped
     * certificate failure at any depth counts.
     */
    private static boolean causedByCertificate(Throwable cause) {
        while (cause != null && !(cause instanceof CertificateException)) {
            cause = cause.getCause();
        }
        return cause != null;
    }

    /** Layers the factory's socket over a connection to a server with a self-signed localhost certificate. */
    private SSLException refusal(String host) throws Exception {
        // The server side gets key managers from the PKCS12 file; null trust managers and
        // randomness leave the JVM defaults.
        KeyStore serverKeys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("/self-signed.p12")) {
            serverKeys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(serverKeys, "changeit".toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, null);

        // Port 0 takes any free port. The accept thread drives the server half of the handshake,
        // and its failure is expected once the client aborts.
        try (SSLServerSocket server = (SSLServerSocket) serverContext.getServerSocketFactory().createServerSocket(0)) {
            Thread accept = new Thread(() -> {
                try (SSLSocket peer = (SSLSocket) server.accept()) {
                    peer.startHandshake();
                } catch (Exception expected) {
                }
            });
            accept.start();

            // The key store is obtained but never loaded.
            TlsSocketFactory factory = new TlsSocketFactory(null, KeyStore.getInstance(KeyStore.getDefaultType()));
            Socket plain = new Socket("localhost", server.getLocalPort());
            // createSocket with autoClose true wraps the connected plain socket, which closes
            // along with the TLS socket. A passing handshake throws AssertionError, which is not
            // an SSLException, so the test fails.
            try (SSLSocket client = (SSLSocket) factory.createSocket(plain, host, server.getLocalPort(), true)) {
                client.startHandshake();
                throw new AssertionError("handshake for " + host + " passed");
            } catch (SSLException refused) {
                return refused;
            } finally {
                // Waits up to 5 s for the server thread to finish before the server socket is
                // closed.
                accept.join(5000);
            }
        }
    }
}
