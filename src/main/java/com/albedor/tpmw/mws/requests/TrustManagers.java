/*
 * Turns a list of certificate asset names into an X509TrustManager whose trust anchors are exactly
 * those certificates. createTrustManager loads and parses each asset as X.509, stores the results
 * in a new empty key store under index aliases, and initializes a trust manager factory from that
 * store. Every checked failure along the way, including a missing asset, is rethrown as an
 * IllegalStateException, so callers see a single unchecked error type.
 */
package com.albedor.tpmw.mws.requests;

import com.albedor.tpmw.core.device.AssetSource;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.config.MwsCertificate;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustManagers {

    static X509TrustManager createTrustManager(List<MwsCertificate> certificates, AssetSource assetSource) {
        try {
            final List<Certificate> loadedCertificates = loadCertificates(certificates, assetSource);
            final KeyStore keyStore = createKeyStore(loadedCertificates);

            return createTrustManagerFrom(keyStore);
        } catch (CertificateException | IOException | UnrecoverableKeyException | NoSuchAlgorithmException
            | KeyStoreException | CoreException e) {
            throw new IllegalStateException("Cannot create a trusted manager with the given certificates.",
                e);
        }
    }

    private static Certificate parseCertificate(InputStream inputStream) throws CertificateException {
        // generateCertificate reads one certificate from the stream; an asset that is unreadable
        // or is not X.509 makes it throw CertificateException.
        final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        return certificateFactory.generateCertificate(inputStream);
    }

    private static KeyStore createKeyStore(List<Certificate> certificates) throws KeyStoreException,
        CertificateException, NoSuchAlgorithmException, IOException {
        final String keyStoreType = KeyStore.getDefaultType();
        final KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading from a null stream creates an empty store, which must be done before any entries
        // can be added.
        keyStore.load(null, "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray());
        for (int i = 0; i < certificates.size(); i++) {
            // Aliases are list positions, for example "0" and "1" for two certificates, so a
            // repeated asset name still gets its own entry.
            keyStore.setCertificateEntry(Integer.toString(i), certificates.get(i));
        }
        return keyStore;
    }

    private static X509TrustManager createTrustManagerFrom(KeyStore keyStore) throws NoSuchAlgorithmException,
        UnrecoverableKeyException, KeyStoreException {
        final KeyManagerFactory keyManagerFactory =
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray());
        final TrustManagerFactory trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The trust anchors come only from the given store, not from the platform defaults.
        trustManagerFactory.init(keyStore);

        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Exactly one X509 trust manager is expected, and any other result is rejected instead of
        // one being picked.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException(
                String.format("Unexpected default trust managers: %s", Arrays.toString(trustManagers))
            );
        }

        return (X509TrustManager) trustManagers[0];
    }

    private static List<Certificate> loadCertificates(List<MwsCertificate> fileNames, AssetSource assetSource)
        throws CertificateException, CoreException {
        final List<Certificate> loadedCertificates = new ArrayList<>();
        for (final MwsCertificate fileName : fileNames) {
            // Assets are opened one at a time, and the finally block closes each stream whether
            // parsing succeeds or throws. The first failure ends the loop and propagates, and no
            // earlier stream is left open.
            final InputStream inputStream = assetSource.openAsset(fileName.getAssetName());
            try {
                loadedCertificates.add(parseCertificate(inputStream));
            } finally {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                    // The certificate is already parsed or has failed; a close error changes nothing.
                }
            }
        }
        return loadedCertificates;
    }
}
