/*
 * Declares one decrypt operation that maps input bytes to output bytes with a key the
 * implementation holds.
 */
package app.auth2;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Decrypts one block of wrapped data with a key it holds.
 */
public interface Decryptor {
    /**
     * Each cryptography failure, whether of padding, key, algorithm, block size or parameters,
     * reaches the caller as its own checked exception rather than a wrapped one.
     */
    byte[] decrypt(byte[] input) throws NoSuchPaddingException, InvalidKeyException, NoSuchAlgorithmException,
            IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException, InvalidParameterSpecException;
}
