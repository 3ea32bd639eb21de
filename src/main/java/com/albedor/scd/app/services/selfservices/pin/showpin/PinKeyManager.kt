package com.albedor.scd.app.services.selfservices.pin.showpin

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.albedor.tpmw.core.errors.CoreErrors
import com.albedor.tpmw.core.errors.CoreException
import org.slf4j.LoggerFactory
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Date
import java.util.UUID

/**
 * Generates and manages key with a unique alias. Keys are being managed inside
 * the Android keystore. Key is suitable for PIN encryption.
 */
object PinKeyManager {

    private const val KEYSTORE_PROVIDER = "AndroidKeyStore"

    /** Validity of a generated key, in milliseconds. */
    private const val KEY_VALIDITY_TIME_FRAME = 300_000L

    private val logger = LoggerFactory.getLogger(PinKeyManager::class.java)

    /**
     * Empty means no key exists; generateKey fills it and deleteKey resets it to empty.
     */
    private var currentAlias = ""

    /**
     * Creates key specification for decryption purpose.
     *
     * @param alias
     * is alias of the key to be used for decryption
     * @return created key specification
     */
    private fun createKeySpec(alias: String): KeyGenParameterSpec {
        // The key only decrypts, using RSA-OAEP with SHA-256 and 2048 bits. It stops being valid
        // 300,000 ms (five minutes) after it is created.
        return KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_DECRYPT)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setKeySize(2048)
            .setKeyValidityEnd(Date(System.currentTimeMillis() + KEY_VALIDITY_TIME_FRAME))
            .build()
    }

    private fun createKeystoreError(kse: Exception): CoreException {
        return CoreException.forError(CoreErrors.coreError101022())
            .setMessage("Cannot access Android keystore.")
            .setCause(kse)
            .build()
    }

    private val androidKeystore: KeyStore
        /** Loads the Android keystore. */
        get() = try {
            // The Android keystore must be loaded before use; it takes no input stream, so null is
            // passed.
            KeyStore.getInstance(KEYSTORE_PROVIDER).apply { load(null) }
        } catch (kse: KeyStoreException) {
            throw createKeystoreError(kse)
        } catch (ce: CertificateException) {
            throw createKeystoreError(ce)
        } catch (nsa: NoSuchAlgorithmException) {
            throw createKeystoreError(nsa)
        } catch (io: IOException) {
            throw createKeystoreError(io)
        }

    /**
     * Checks whether the given alias exists within the private keys in the Android key-store.
     */
    private fun hasKeyAlias(alias: String) = try {
        androidKeystore.containsAlias(alias)
    } catch (kse: KeyStoreException) {
        throw createKeystoreError(kse)
    }

    /**
     * Verifies that exists a key within the private keys in the Android key-store for the given
     * alias.
     */
    private fun verifyKeyExists(alias: String) = if (!hasKeyAlias(alias)) {
        throw CoreException.forError(CoreErrors.coreError101012())
            .setMessage(String.format("Key with the alias '%s' is not accessible.", alias))
            .build()
    } else Unit

    /**
     * Deletes key for the current alias.
     */
    @Throws(CoreException::class)
    fun deleteKey() = synchronized(this) {
        // Does nothing when no key has been generated.
        if (currentAlias.isNotEmpty()) {
            logger.debug("Delete key with alias: {}", currentAlias)
            try {
                if (hasKeyAlias(currentAlias)) {
                    androidKeystore.deleteEntry(currentAlias)
                }
            } catch (kse: KeyStoreException) {
                throw createKeystoreError(kse)
            } finally {
                // The alias is cleared even if deletion fails, so the next generateKey makes a
                // fresh alias and key.
                currentAlias = ""
            }
        }
    }

    /**
     * Generates a new key within the android key-store for the current alias. The key
     * is bound to random generated alias.
     */
    fun generateKey() = synchronized(this) {
        // Calling again while a key exists keeps that key until deleteKey is called.
        if (currentAlias.isBlank()) {
            // A random UUID gives each generated key its own alias.
            val alias = UUID.randomUUID().toString()
            logger.debug("Show PIN - Generate key for the alias: '{}'", alias)
            try {
                KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE_PROVIDER).apply {
                    initialize(createKeySpec(alias))
                    // The keystore keeps the pair under the alias, so the returned pair is not
                    // needed.
                    generateKeyPair()
                    currentAlias = alias
                }
            } catch (nsa: NoSuchAlgorithmException) {
                throw createKeystoreError(nsa)
            } catch (nsp: NoSuchProviderException) {
                throw createKeystoreError(nsp)
            } catch (ipa: InvalidAlgorithmParameterException) {
                throw createKeystoreError(ipa)
            }
        }
    }

    val certificate: X509Certificate
        /**
         * Returns the X.509 certificate for currently set alias from the android key-store or throws
         * if certificate does not exist for the alias, the stored object is not an X.509 certificate
         * or if the android key-store cannot be accessed.
         */
        get() {
            logger.debug("Retrieving the X.509 certificate for the alias: '{}'", currentAlias)
            return try {
                // Throws coreError101012 when no key exists, including when no alias has been set.
                verifyKeyExists(currentAlias)
                androidKeystore.getCertificate(currentAlias) as X509Certificate
            } catch (kse: KeyStoreException) {
                throw createKeystoreError(kse)
            }
        }

    val privateKey: PrivateKey
        /**
         * Returns the private key for currently set alias from the android key-store or throws if the
         * private key does not exist for the alias or the android key-store cannot be accessed.
         */
        @Throws(CoreException::class)
        get() {
            logger.debug("Retrieving the private key for the alias: '{}'", currentAlias)
            return try {
                verifyKeyExists(currentAlias)
                // Android keystore entries have no password, so no protection parameter is passed.
                val entry = androidKeystore.getEntry(currentAlias, null)
                (entry as KeyStore.PrivateKeyEntry).privateKey
            } catch (kse: KeyStoreException) {
                throw createKeystoreError(kse)
            } catch (nsa: NoSuchAlgorithmException) {
                throw createKeystoreError(nsa)
            } catch (uke: UnrecoverableKeyException) {
                // A key that cannot be recovered is reported with the same error as a missing key.
                throw CoreException.forError(CoreErrors.coreError101012())
                    .setMessage(String.format("Key with the alias '%s' is not accessible.", currentAlias))
                    .build()
            }
        }
}
