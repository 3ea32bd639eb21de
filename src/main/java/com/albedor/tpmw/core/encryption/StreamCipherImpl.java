/*
 * Encrypts and decrypts byte streams with ciphers from KeyStoreManager, framing each ciphertext as
 * a 16-byte initialization vector followed by the cipher output. wrapOutput writes the encrypt
 * cipher's IV before wrapping the target, and wrapInput reads those bytes back to build the
 * matching decrypt cipher. Decryption must therefore start at the very first byte that wrapOutput
 * produced. encryptBytes and decryptBytes run the same stream paths over in-memory buffers. clear
 * deletes the stored key, after which the next call creates a fresh one.
 */
package com.albedor.tpmw.core.encryption;

import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

/**
 * An implementation of a Cipher-based {@link StreamCipher}.
 *
 * The symmetric key that is used for encryption and decryption is generated on the fly and stored in the KeyStore. The
 * initialization vector that is required for decryption is taken from the encryption cipher and prepended to the
 * encrypted output stream.
 */
public class StreamCipherImpl implements StreamCipher {

    private KeyStoreManager keyManager;

    StreamCipherImpl(KeyStoreManager keyManager) {
        this.keyManager = keyManager;
    }

    /**
     * Creates a new StreamCipherImpl.
     *
     * @return The StreamCipherImpl
     */
    public static StreamCipherImpl create() {
        return new StreamCipherImpl(new KeyStoreManager());
    }

    private byte[] readIv(InputStream s) throws CoreException {
        try {
            // 16 bytes is the AES block size, the IV length for the CBC cipher that
            // KeyStoreManager builds.
            final int ivLength = 16;
            byte[] iv = new byte[ivLength];
            // A single read may return fewer bytes than asked, or -1 on an empty stream. Any count
            // other than 16 raises a CoreException.
            int n = s.read(iv);
            if (n != ivLength) {
                throw CoreException.forError(CoreErrors.coreError101000())
                        .withMessage("Wrong number of bytes were read for the initialization vector: {}", n).build();
            }
            return iv;
        } catch (IOException e) {
            throw CoreException.forError(CoreErrors.coreError101000())
                    .withMessage("Cannot read initialization vector from stream.").withCause(e).build();
        }
    }

    @Override
    public OutputStream wrapOutput(OutputStream original) throws CoreException {
        try {
            Cipher encryptCipher = keyManager.createEncryptCipher();
            // The IV goes out unencrypted before any ciphertext, which is the layout readIv
            // expects.
            original.write(encryptCipher.getIV());
            // Closing the returned stream writes the final padded block and also closes original.
            return new CipherOutputStream(original, encryptCipher);
        } catch (IOException e) {
            throw CoreException.forError(CoreErrors.coreError101000())
                    .withMessage("Cannot wrap output stream with cipher stream.").withCause(e).build();
        }
    }

    @Override
    public InputStream wrapInput(InputStream original) throws CoreException {
        byte[] iv = readIv(original); // the initialization vector is read from the start of the stream
        Cipher decryptCipher = keyManager.createDecryptCipher(iv);
        // The returned stream continues from the byte right after the IV.
        return new CipherInputStream(original, decryptCipher);
    }

    @Override
    public byte[] decryptBytes(byte[] bytes) throws CoreException {
        try {
            // Reads the whole decrypted stream into memory, and an input shorter than 16 bytes
            // fails in readIv.
            return org.apache.commons.io.IOUtils.toByteArray(wrapInput(new ByteArrayInputStream(bytes)));
        } catch (IOException e) {
            throw CoreException.forError(CoreErrors.coreError101000()).withMessage("Cannot decrypt byte array.")
                    .withCause(e).build();
        }
    }

    @Override
    public void clear() {
        // The next encrypt or decrypt creates a new key, so data encrypted before clear cannot be
        // decrypted with it. deleteKey only logs its own failures.
        keyManager.deleteKey();
    }

    @Override
    public byte[] encryptBytes(byte[] bytes) throws CoreException {
        org.apache.commons.io.output.ByteArrayOutputStream encrypted = new org.apache.commons.io.output.ByteArrayOutputStream();
        try {
            OutputStream out = wrapOutput(encrypted);
            out.write(bytes);
            // close must come before toByteArray because it writes the final padded block. For
            // example, 20 plaintext bytes yield 16 IV bytes plus 32 ciphertext bytes.
            out.close();
            return encrypted.toByteArray();
        } catch (IOException e) {
            throw CoreException.forError(CoreErrors.coreError101000()).withMessage("Cannot encrypt byte array.")
                    .withCause(e).build();
        } finally {
            // Runs on every path, including after an exception, and ignores errors while closing
            // the buffer.
            org.apache.commons.io.IOUtils.closeQuietly(encrypted);
        }
    }
}
