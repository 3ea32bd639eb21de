/*
 * Adapts the key manager's AES key to the Decryptor interface: decrypt hands that key and the
 * input to the static PayloadDecryptor.decrypt and returns its plaintext.
 */
package app.auth2;

/**
 * Decrypts data wrapped with the SDK's own AES key (SecureDataKeyManager.aesKey).
 */
final class KeyUnwrapper implements Decryptor {
    private final SecureDataKeyManager keyManager;
    private final PayloadDecryptor payloadDecryptor;

    KeyUnwrapper(SecureDataKeyManager keyManager, PayloadDecryptor payloadDecryptor) {
        this.keyManager = keyManager;
        this.payloadDecryptor = payloadDecryptor;
    }

    @Override
    public byte[] decrypt(byte[] input) {
        try {
            return PayloadDecryptor.decrypt(keyManager.aesKey, input);
        } catch (Exception e) {
            // Any failure, checked or not, leaves as an unchecked exception, with the cause kept.
            throw new IllegalStateException("Cannot decrypt", e);
        }
    }
}
