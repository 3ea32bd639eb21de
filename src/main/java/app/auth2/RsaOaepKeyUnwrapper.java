/*
 * Decrypts input with RSA-OAEP using the private half of a key pair obtained from
 * SecureDataKeyManager. It also checks whether an algorithm name is exactly RSA-OAEP-256.
 */
package app.auth2;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaOaepKeyUnwrapper implements Decryptor {

    final SecureDataKeyManager keyManager;

    private final RsaOaepCipher rsaEngine;

    public RsaOaepKeyUnwrapper(SecureDataKeyManager keyManager, RsaOaepCipher rsaEngine){
        this.keyManager = keyManager;
        this.rsaEngine = rsaEngine;
    }

    public static boolean isRsaOaep256(String name) {
        // The comparison is exact and case-sensitive, and a null name returns false.
        return "RSA-OAEP-256".equals(name);
    }

    @Override
    public final byte[] decrypt(byte[] input) throws NoSuchPaddingException, InvalidKeyException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, InvalidParameterSpecException {

        // The key pair is fetched from the manager on every call rather than cached in this
        // object.
        KeyPair keyPair = keyManager.awaitKeyPair();

        return RsaOaepCipher.decrypt(keyPair.getPrivate(), input);
    }
}
