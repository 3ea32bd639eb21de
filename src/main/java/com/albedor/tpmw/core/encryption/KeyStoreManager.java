package com.albedor.tpmw.core.encryption;

import static android.security.keystore.KeyProperties.KEY_ALGORITHM_AES;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages access to the Android KeyStore.
 *
 * This helper class lazily creates the secret key required for (de)ciphering data and provides access
 * to the cipher.
 */
class KeyStoreManager {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String LOCAL_STORAGE_KEY_ALIAS = "LocalStorageKey";
    private static final String ENCRYPTION_BLOCK_MODE = "CBC";
    private static final String ENCRYPTION_PADDING = "PKCS7Padding";
    /**
     * Yields "AES/CBC/PKCS7Padding". Block mode and padding must match those set in createKey,
     * because the Android KeyStore rejects a cipher init that the key does not authorize.
     */
    private static final String TRANSFORMATION = String.format("%s/%s/%s", KEY_ALGORITHM_AES, ENCRYPTION_BLOCK_MODE,
            ENCRYPTION_PADDING);
    private final Logger logger = LoggerFactory.getLogger(KeyStoreManager.class);

    private KeyStore loadKeyStore() throws CoreException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android KeyStore is loaded without an input stream or password.
            keyStore.load(null);
            return keyStore;
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException exception) {
            throw CoreException.forError(CoreErrors.coreError101022())
                    .withMessage("Cannot access Android Key Store.").withCause(exception).build();
        }
    }

    private void createKey() throws CoreException {
        try {
            // A 256-bit AES key, limited to encrypt and decrypt with CBC and PKCS7, and usable
            // without user authentication.
            KeyGenParameterSpec keyGenParams = new KeyGenParameterSpec.Builder(LOCAL_STORAGE_KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(ENCRYPTION_BLOCK_MODE)
                    .setEncryptionPaddings(ENCRYPTION_PADDING)
                    .setKeySize(256)
                    .setUserAuthenticationRequired(false).build();
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
            keyGenerator.init(keyGenParams);
            // The generated key is not kept here; getSecretKey reads it back by alias.
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException exception) {
            throw CoreException.forError(CoreErrors.coreError101022())
                    .withMessage("Cannot create secret key in Android Key Store.").withCause(exception).build();
        }
    }

    private SecretKey getSecretKey() throws CoreException {
        try {
            KeyStore keyStore = loadKeyStore();
            // The key is created lazily on first use. After deleteKey, the next call creates a new
            // key, and data encrypted under the old key no longer decrypts.
            if (!keyStore.containsAlias(LOCAL_STORAGE_KEY_ALIAS)) {
                createKey();
            }
            // Keys in the Android KeyStore take no password.
            return (SecretKey) keyStore.getKey(LOCAL_STORAGE_KEY_ALIAS, null);
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException
                exception) {
            throw CoreException.forError(CoreErrors.coreError101022())
                    .withMessage("Cannot access secret key in Android Key Store.").withCause(exception).build();
        }
    }

    /**
     * Creates a decryption {@link Cipher} which can be used to decrypt data encrypted by the encryption
     * cipher with the provided initialization vector.
     *
     * @param iv The initialization vector used for encryption
     * @return A decryption {@link Cipher} using the secret key from the Android KeyStore
     * @throws CoreException in case the {@link Cipher} cannot be created.
     */
    synchronized Cipher createDecryptCipher(byte[] iv) throws CoreException {
        try {
            SecretKey secretKey = getSecretKey();
            Cipher decryptCipher = Cipher.getInstance(TRANSFORMATION);
            // The IV must be the one produced by the encrypting cipher; an IV of the wrong length
            // fails init and is reported as coreError101028.
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
            return decryptCipher;
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException
                | NoSuchPaddingException | RuntimeException exception) {
            throw CoreException.forError(CoreErrors.coreError101028())
                    .withMessage("Cannot get the decryption cipher.").withCause(exception).build();
        }
    }

    /**
     * Creates a encryption {@link Cipher} which can be used to encrypt data with the secret key from the
     *         Android KeyStore.
     *
     * @throws CoreException in case the {@link Cipher} cannot be created.
     */
    synchronized Cipher createEncryptCipher() throws CoreException {
        try {
            SecretKey secretKey = getSecretKey();
            Cipher encryptCipher = Cipher.getInstance(TRANSFORMATION);
            // No IV is passed, so the cipher generates one; callers must store it with the
            // ciphertext in order to decrypt later.
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return encryptCipher;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | RuntimeException exception) {
            throw CoreException.forError(CoreErrors.coreError101027())
                    .withMessage("Cannot get the encryption cipher.").withCause(exception).build();
        }
    }

    /**
     * Deletes the secret key used for encryption/decryption.
     */
    synchronized void deleteKey() {
        try {
            KeyStore keyStore = loadKeyStore();
            keyStore.deleteEntry(LOCAL_STORAGE_KEY_ALIAS);
        } catch (CoreException | KeyStoreException exception) {
            logger.error("Cannot delete local storage cipher.", exception);
        }
    }
}
