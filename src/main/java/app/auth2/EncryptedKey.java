package app.auth2;

/**
 * An encrypted key block together with the parameters needed to use it; written as the block and
 * then the parameters, like a certificate with its key.
 */
public final class EncryptedKey extends KeyDerCertificate {
    public EncryptedKey() {
    }

    public EncryptedKey(byte[] encryptedKey, KeyParams params) {
        super(encryptedKey, params);
    }
}
