/*
 * Wraps the Android keystore for EC signing keys: it generates a secp256r1 key pair under an
 * alias, reads back the private key, certificate and public key, and deletes entries. Each
 * operation loads the keystore afresh through loadKeyStore, so no keystore instance is kept
 * between calls. Keystore and provider exceptions become a CoreException with one error code,
 * while a missing or unrecoverable key gets a separate "not accessible" error. generateKey has to
 * run for an alias before getCertificate or getPrivateKey, since those throw when the alias is
 * absent.
 */
package com.albedor.tpmw.core.signing;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;

import javax.security.auth.x500.X500Principal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class KeyStoreManager {

    private final Logger logger = LoggerFactory.getLogger(KeyStoreManager.class);

    /**
     * The spec allows only signing, with SHA-256 as the only digest on the secp256r1 curve, and
     * takes its authentication settings from the configuration.
     */
    private KeyGenParameterSpec createKeySpec(SigningKeyManager.KeyConfiguration keyConfiguration, String keyAlias) {
        KeyGenParameterSpec.Builder keySpecBuilder;
        keySpecBuilder = new KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_SIGN);

        // Include the alias in the subject of the X509 certificate
        X500Principal certDN = new X500Principal(String.format("CN=%s", keyAlias));
        keySpecBuilder.setCertificateSubject(certDN);
        keySpecBuilder.setDigests(KeyProperties.DIGEST_SHA256);
        keySpecBuilder.setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"));
        keySpecBuilder.setUserAuthenticationRequired(keyConfiguration.isUserAuthenticationRequired());

        // The validity duration is passed to the builder only when present, so an absent value
        // leaves the builder's own default in place.
        if (keyConfiguration.getUserAuthenticationValidityDurationSeconds().isPresent()) {
            keySpecBuilder.setUserAuthenticationValidityDurationSeconds(keyConfiguration.getUserAuthenticationValidityDurationSeconds().get());
        }

        // Invalidates key when the user enrolls a new fingerprint or deletes all fingerprints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This builder method exists only from API level 24 (N), so on older devices the
            // configuration flag has no effect.
            keySpecBuilder.setInvalidatedByBiometricEnrollment(keyConfiguration.isInvalidatedByBiometricEnrollment());
        }

        return keySpecBuilder.build();
    }

    private CoreException keyStoreError(Exception e) {
        return CoreException.forError(CoreErrors.coreError101022())
                .withMessage("Cannot access Android keystore.")
                .withCause(e)
                .build();
    }

    private KeyStore loadKeyStore() throws CoreException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The keystore must be loaded before any lookup; the Android keystore takes no input
            // stream, hence the null argument.
            keyStore.load(null);

            return keyStore;
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
            throw keyStoreError(e);
        }
    }

    private boolean containsAlias(String alias) throws CoreException {
        try {
            return loadKeyStore().containsAlias(alias);
        } catch (KeyStoreException e) {
            throw keyStoreError(e);
        }
    }

    private void requireAccessibleKey(String keyStoreAlias) throws CoreException {
        // A missing alias maps to its own "not accessible" error rather than the generic keystore
        // failure, so callers can tell a missing key from a failing keystore.
        if (!containsAlias(keyStoreAlias)) {
            throw CoreException.forError(CoreErrors.coreError101012())
                    .withMessage(String.format("Key with the alias '%s' is not accessible.", keyStoreAlias))
                    .build();
        }
    }

    void deleteKey(String alias) throws CoreException {
        logger.debug("Delete key with alias: {}", alias);
        try {
            KeyStore keyStore;
            // Deleting an alias that is not present does nothing, so deleteKey can be called
            // repeatedly.
            if (containsAlias(alias)) {
                keyStore = loadKeyStore();
                keyStore.deleteEntry(alias);
            }
        } catch (KeyStoreException e) {
            throw keyStoreError(e);
        }
    }

    void generateKey(SigningKeyManager.KeyConfiguration keyConfiguration, String alias) throws CoreException {
        logger.debug("Generating key with configuration: '{}'", keyConfiguration);

        try {
            // Returns without comparing the existing key to keyConfiguration, so a changed
            // configuration only takes effect after deleteKey removes the old entry.
            if (containsAlias(alias)) {
                // We don't do a complete check here. We only check if an entry with that alias
                // already exists.
                logger.debug("Key with alias: '{}' already exists.", alias);
                return;
            }

            KeyPairGenerator keyPairGenerator;

            // Keys won't actually be stored inside the KeyStore until this is done.
            keyPairGenerator = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_EC,
                    "AndroidKeyStore");
            // generateKeyPair stores the pair in the keystore under the spec's alias; the returned
            // pair is discarded because later calls read it back by alias.
            keyPairGenerator.initialize(createKeySpec(keyConfiguration, alias));
            keyPairGenerator.generateKeyPair();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            throw keyStoreError(e);
        }
    }

    X509Certificate getCertificate(String alias) throws CoreException {
        logger.debug("Retrieving the X.509 certificate for the alias: '{}'", alias);
        try {
            requireAccessibleKey(alias);

            KeyStore keyStore = loadKeyStore();

            return (X509Certificate) keyStore.getCertificate(alias);

        } catch (KeyStoreException e) {
            throw keyStoreError(e);
        }
    }

    PrivateKey getPrivateKey(String alias) throws CoreException {
        logger.debug("Retrieving the private key for the alias: '{}'", alias);
        try {
            requireAccessibleKey(alias);

            KeyStore keyStore = loadKeyStore();
            // The Android keystore needs no password, hence null; a key that cannot be recovered
            // is reported with the same "not accessible" error as a missing alias.
            return (PrivateKey) keyStore.getKey(alias, null);
        } catch (KeyStoreException | NoSuchAlgorithmException e) {
            throw keyStoreError(e);
        } catch (UnrecoverableKeyException e) {
            throw CoreException.forError(CoreErrors.coreError101012())
                    .withMessage(String.format("Key with the alias '%s' is not accessible.", alias))
                    .build();
        }
    }

    Optional<PublicKey> findPublicKey(String alias) throws CoreException {

        // A missing alias yields absent instead of an exception, unlike getCertificate and
        // getPrivateKey.
        if (containsAlias(alias)) {
            try {
                return Optional.fromNullable(((X509Certificate)loadKeyStore().getCertificate(alias)).getPublicKey());
            } catch (KeyStoreException e) {
                throw keyStoreError(e);
            }
        }

        return Optional.absent();
    }
}
