package com.albedor.tpmw.core.encryption;

import app.util.TextCodec;
import app.util.Utf8Codec;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * A cipher-based implementation of a {@link StringEncryptor}.
 *
 * The encryption and decryption is delegated to a {@link StreamCipher}; {@code null} values are passed through
 * unchanged.
 */
public final class StringEncryptorImpl implements StringEncryptor {

    private final StreamCipher streamCipher;

    private StringEncryptorImpl(StreamCipher streamCipher) {
        this.streamCipher = streamCipher;
    }

    /**
     * Creates a new StringEncryptorImpl.
     *
     * @param streamEncryptor the stream cipher used for encryption and decryption
     * @return The StringEncryptorImpl
     */
    public static StringEncryptorImpl create(StreamCipher streamEncryptor) {
        return new StringEncryptorImpl(streamEncryptor);
    }

    /**
     * With StreamCipherImpl this deletes the key, after which earlier encrypted strings cannot be
     * decrypted.
     */
    @Override
    public void clear() throws CoreException {
        streamCipher.clear();
    }

    /**
     * Null passes through unchanged. The steps run in the reverse order of encrypt, so both
     * methods must keep mirroring each other. Synchronized per instance.
     */
    @Override
    public synchronized String decrypt(String encrypted) throws CoreException {
        if (encrypted == null) {
            return null;
        }
        byte[] bytes = TextCodec.decode(encrypted);
        byte[] decryptedBytes = streamCipher.decryptBytes(bytes);
        return Utf8Codec.decodeUtf8(decryptedBytes);
    }

    @Override
    public synchronized String encrypt(String plainInput) throws CoreException {
        if (plainInput == null) {
            return null;
        }
        // Plaintext is encoded as UTF-8 before encryption, matching the decoding in decrypt.
        byte[] bytes = streamCipher.encryptBytes(Utf8Codec.encodeUtf8(plainInput));
        return TextCodec.encode(bytes);
    }
}
