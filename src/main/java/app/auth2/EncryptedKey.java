package app.auth2;

/**
 * A key block together with the key or parameters needed to use it (a certificate or public key
 * with its private key, an encrypted key with its parameters); written as the block and then the
 * key. It is the stored form of a key holder (id 3 of KeySerializers).
 */
public final class EncryptedKey extends KeyDerCertificate {
    public EncryptedKey() {
    }

    public EncryptedKey(byte[] encryptedKey, AbstractEnabledCheck params) {
        super(encryptedKey, params);
    }
}
