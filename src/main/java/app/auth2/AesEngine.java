/*
 * Runs raw AES one 16-byte block at a time through the JCE's AES/ECB/NoPadding cipher. init must
 * be called first: it checks that the parameters carry a key of 16, 24 or 32 bytes, then builds
 * the cipher for encryption or decryption. processBlock then transforms exactly one block per
 * call.
 */
package app.auth2;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES on single 16-byte blocks, keyed by a ByteContainer of 16, 24 or 32 bytes.
 */
public final class AesEngine implements BlockCipher {
    private static final int BLOCK_SIZE = 16;

    private Cipher cipher;

    @Override
    public final void init(boolean forEncryption, ResultMarker params) throws IllegalArgumentException {
        if (!(params instanceof ByteContainer)) {
            throw new IllegalArgumentException("invalid parameter passed to AES init - " + (params == null ? "null" : params.getClass().getName()));
        }
        byte[] key = ((ByteContainer) params).getData();
        if (key.length != 16 && key.length != 24 && key.length != 32) {
            throw new IllegalArgumentException("Key length not 128/192/256 bits.");
        }
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(forEncryption ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            this.cipher = aes;
        } catch (GeneralSecurityException e) {
            // Only the message of the JCE failure is kept; the original exception is not attached
            // as a cause.
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    @Override
    public final int getBlockSize() {
        return BLOCK_SIZE;
    }

    @Override
    public final int processBlock(byte[] in, int inOff, byte[] out, int outOff) throws TextException, IllegalStateException {
        if (cipher == null) {
            throw new IllegalStateException("AES engine not initialised");
        }
        // A full block must fit in the buffer. With a 20-byte input and inOff 5, 5 + 16 = 21
        // exceeds 20, so the call throws before the cipher is used.
        if (inOff + BLOCK_SIZE > in.length) {
            throw new TextException("input buffer too short");
        }
        if (outOff + BLOCK_SIZE > out.length) {
            throw new TextException("output buffer too short");
        }
        try {
            return cipher.update(in, inOff, BLOCK_SIZE, out, outOff);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * ECB carries no state from block to block and the key stays set, so there is nothing to
     * clear.
     */
    @Override
    public final void reset() {
    }
}
