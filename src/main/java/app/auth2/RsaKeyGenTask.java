/*
 * Background task that creates a 2048-bit RSA key pair with the cipher's public exponent and
 * random source, keeps it on the SecureDataKeyManager, and saves it to the key store. It then
 * releases threads waiting in awaitKeyPair by counting down the keyReady latch.
 */
package app.auth2;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.NoSuchAlgorithmException;
import java.security.spec.RSAKeyGenParameterSpec;

/**
 * <p>
 * Generates an RSA keypair and stores it into the key store.
 */
public final class RsaKeyGenTask implements Runnable {
    private static int wdi$count;
    private static int wdi$halt = 1;
    final SecureDataKeyManager keyManager;
    final RsaOaepCipher cipher;

    /**
     * <p>
     * Constructs and initializes the <code>RsaKeyGenTask</code>.
     */
    public RsaKeyGenTask(SecureDataKeyManager km, RsaOaepCipher c) {
        this.keyManager = km;
        this.cipher = c;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            SecureDataKeyManager manager = this.keyManager;
            RsaOaepCipher rsaOaepCipher = this.cipher;
            // The key size of 2048 and RsaOaepCipher's public exponent fix the key shape, and the
            // cipher's own random source seeds generation.
            RSAKeyGenParameterSpec spec = new RSAKeyGenParameterSpec(2048, RsaOaepCipher.PUBLIC_EXPONENT);
            KeyPairGeneratorSpi instance = KeyPairGenerator.getInstance("RSA");
            instance.initialize(spec, rsaOaepCipher.random);
            // The pair is set in memory before it is saved, and saveKeyPair reads it back through
            // getKeyPair.
            SecureDataKeyManager.setKeyPair(manager, instance.generateKeyPair());
            SecureDataKeyManager target = this.keyManager;
            SecureDataKeyManager.saveKeyPair(target, SecureDataKeyManager.getKeyPair(target));
            SecureDataKeyManager.keyReadyLatch(this.keyManager).countDown();
        } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException | RecordStoreException | IOException e) {
            // The latch is released on failure too, so waiters in awaitKeyPair are not left
            // blocked. A waiter sees no pair if generation itself failed, or an unsaved pair if
            // only the save failed.
            SecureDataKeyManager.keyReadyLatch(this.keyManager).countDown();
            throw new RuntimeException("Cannot generate rsa key");
        }
        int i = wdi$count + 5;
        wdi$halt = i % 128;
    }
}
