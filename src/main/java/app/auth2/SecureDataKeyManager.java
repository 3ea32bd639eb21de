/*
 * Holds the RSA key pair and AES key material for secure data, backed by a key store over a record
 * store named secureDataKeyStore. RsaKeyGenTask fills keyPair through setKeyPair, saves it with
 * saveKeyPair, then counts down keyReady. awaitKeyPair blocks on that latch and returns the
 * in-memory pair. loadAesKey and loadRsaKeyPair instead read entries back from the store under the
 * symmetric and asymmetric aliases, and return null for missing or unexpected entries. Store and
 * decoding failures surface as RuntimeException and not as checked exceptions.
 */
package app.auth2;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.CountDownLatch;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>
 * Generates and stores keys for use in handling secure data.
 */
public final class SecureDataKeyManager {
    static int wdi$count = 1;
    static int wdi$halt;
    /**
     * <p>
     * Key alias used to store symmetric key.
     */
    public static final KeyAlias symmetricKeyAlias = new KeyAlias("symmetricKey".getBytes());
    /**
     * <p>
     * Key alias used to store asymmetric key.
     */
    static final KeyAlias asymmetricKeyAlias = new KeyAlias("asymmetricKey".getBytes());
    /**
     * Starts at one, so a single countDown releases every current and later awaitKeyPair caller.
     */
    public final CountDownLatch keyReady = new CountDownLatch(1);
    public final KeyStoreHandler keyStore;
    public SecretKey aesKey;
    /**
     * Written by setKeyPair and read by getKeyPair and awaitKeyPair; loadRsaKeyPair returns a
     * decoded pair without storing it here.
     */
    public KeyPair keyPair;

    static {
        int i = wdi$count + 77;
        wdi$halt = i % 128;
    }

    /**
     * <p>
     * Constructs and initializes the <code>SecureDataKeyManager</code>.
     */
    public SecureDataKeyManager(RecordStoreAccess recordStoreAccess, Sink pin) {
        final ManagedRecordStoreConfig config = new ManagedRecordStoreConfig();
        // With no access object, the config keeps its own default record store manager.
        if (recordStoreAccess != null) {
            config.recordStoreManager = recordStoreAccess;
        }
        config.databaseName = "secureDataKeyStore";
        config.translator = pin;
        try {
            keyStore = new KeyStoreHandler(config);
        } catch (RecordStoreException e) {
            // The checked store error becomes unchecked, so constructing the manager declares no
            // exceptions.
            throw new RuntimeException("Cannot initialize keystore");
        }
    }

    /**
     * Static setter used by RsaKeyGenTask; it returns the pair it stored.
     */
    static KeyPair setKeyPair(SecureDataKeyManager keyManager, KeyPair keyPair) {
        int i = wdi$halt + 47;
        int i2 = wdi$count = i % 128;
        keyManager.keyPair = keyPair;
        int i3 = i2 + 51;
        wdi$halt = i3 % 128;
        return keyPair;
    }

    /**
     * Static accessor for the latch that RsaKeyGenTask counts down.
     */
    static CountDownLatch keyReadyLatch(SecureDataKeyManager keyManager) {
        int count = wdi$count;
        int i = count + 37;
        wdi$halt = i % 128;
        CountDownLatch latch = keyManager.keyReady;
        if (i % 2 != 0) {
            try {
                int i2 = 24 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        count += 13;
        wdi$halt = count % 128;
        if (count % 2 == 0) {
            return latch;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    static void saveKeyPair(SecureDataKeyManager keyManager, KeyPair keyPair) throws IOException, RecordStoreException {
        // The public key goes in as its getEncoded form (X.509 for RSA) and the private key as
        // PKCS#8 wrapped in a KeyByteArray. loadRsaKeyPair reads the private part back from getKey
        // and the public part from getCertificate.
        KeyDerCertificate keyCertificateHolder = new EncryptedKey(keyPair.getPublic().getEncoded(), new KeyByteArray(keyPair.getPrivate().getEncoded()));
        keyManager.keyStore.storeEntry(asymmetricKeyAlias, keyCertificateHolder);
        int i = wdi$halt + 123;
        wdi$count = i % 128;
        if (i % 2 != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the in-memory pair without waiting on the latch, so it may still be null.
     */
    static KeyPair getKeyPair(SecureDataKeyManager keyManager) {
        int i = wdi$count + 123;
        int i2 = wdi$halt = i % 128;
        KeyPair keyPair = keyManager.keyPair;
        int i3 = i2 + 111;
        wdi$count = i3 % 128;
        return keyPair;
    }

    /**
     * Rebuilds the pair with the RSA KeyFactory, taking the public key from X.509 bytes and the
     * private key from PKCS#8 bytes. The private bytes come first in the argument order, and
     * swapped bytes fail to parse and throw.
     */
    private static KeyPair decodeKeyPair(byte[] privateKey, byte[] publicKey) {
        KeyPair pair;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            pair = new KeyPair(keyFactory.generatePublic(new X509EncodedKeySpec(publicKey)), keyFactory.generatePrivate(new PKCS8EncodedKeySpec(privateKey)));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            throw new RuntimeException("Could load saved key");
        }
        int i = wdi$halt + 119;
        wdi$count = i % 128;
        if (i % 2 != 0) {
            return pair;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns null when no entry is stored under the symmetric alias or when the entry is not a
     * KeyByteArray; otherwise it wraps the entry's raw bytes as an AES key.
     */
    public final SecretKey loadAesKey() {
        int i = wdi$halt + 55;
        wdi$count = i % 128;
        AbstractEnabledCheck abstractEnabledCheck;
        try {
            abstractEnabledCheck = this.keyStore.fetchEntry(symmetricKeyAlias);
        } catch (RecordStoreException | IOException e) {
            throw new RuntimeException("Cannot load aes key");
        }
        if (i % 2 == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i2 = wdi$halt + 101;
        wdi$count = i2 % 128;
        if (i2 % 2 == 0) {
            try {
                int i3 = 7 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        if (abstractEnabledCheck == null) {
            return null;
        }
        if (abstractEnabledCheck instanceof KeyByteArray) {
            return new SecretKeySpec(((KeyByteArray) abstractEnabledCheck).getBytes(), "AES");
        }
        return null;
    }

    /**
     * Returns null unless the entry is a KeyDerCertificate whose key part is a KeyByteArray;
     * the instanceof test also rules out null. Bytes that fail to decode throw rather than return
     * null.
     */
    public final KeyPair loadRsaKeyPair() {
        int i = wdi$halt + 69;
        wdi$count = i % 128;
        AbstractEnabledCheck fetchEntry;
        try {
            fetchEntry = this.keyStore.fetchEntry(asymmetricKeyAlias);
        } catch (RecordStoreException | IOException e) {
            throw new RuntimeException("Cannot load rsa key");
        }
        int i2 = wdi$count + 57;
        wdi$halt = i2 % 128;
        if (fetchEntry != null && (fetchEntry instanceof KeyDerCertificate)) {
            KeyDerCertificate keyCertificateHolder = (KeyDerCertificate) fetchEntry;
            AbstractEnabledCheck primary = keyCertificateHolder.getKey();
            if (primary != null) {
                int i3 = wdi$count + 63;
                wdi$halt = i3 % 128;
                if (primary instanceof KeyByteArray) {
                    // decodeKeyPair takes the private bytes first and the certificate bytes
                    // second.
                    return decodeKeyPair(((KeyByteArray) primary).getBytes(), keyCertificateHolder.getCertificate());
                }
            }
        }
        return null;
    }

    /**
     * Blocks until keyReady is counted down, then returns the in-memory pair without reading the
     * store; an interrupt is turned into a RuntimeException.
     */
    public final KeyPair awaitKeyPair() {
        try {
            this.keyReady.await();
        } catch (InterruptedException e) {
            throw new RuntimeException("Secure data key generation interrrupted");
        }
        int count = wdi$count;
        int i = count + 47;
        wdi$halt = i % 128;
        if (i % 2 == 0) {
            KeyPair keyPair = this.keyPair;
            count += 5;
            wdi$halt = count % 128;
            return keyPair;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }
}
