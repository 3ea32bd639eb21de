/*
 * Base for block ciphers that run update and then finish into one buffer sized by getOutputSize.
 * Subclasses supply the algorithm steps.
 */
package app.auth2;

import java.io.IOException;
import java.util.Arrays;

abstract class SymmetricCipher implements Processor {
    final CipherMode mode;
    final ByteBlob key;
    final byte[] iv;

    SymmetricCipher(CipherMode mode, ByteBlob key, byte[] iv) {
        this.mode = mode;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final byte[] process(byte[] buf, int length) throws IOException {
        int maxOutputLength = getOutputSize(length);
        byte[] encBuf = new byte[maxOutputLength];
        int n1 = 0;
        int n2;
        try {
            n1 = update(buf, length, encBuf);
            n2 = finish(encBuf, n1);
        } catch (Exception e) {
            String cause = (mode.encrypt ? "encryption" : "decryption");
            // Any failure becomes an IOException naming the direction, the IV in hex and the
            // algorithm.
            throw new IOException("Symmetric " + cause + " failed: " + e.getMessage() + ". " + "IV: " + HexUtils.toHex(iv) + " " +
                    "Cipher: " + getAlgorithm());
        }
        int totalLength = n1 + n2;
        // Only decryption is trimmed: with maxOutputLength 32 and n1+n2 27, 27 bytes come back.
        // Encryption always returns the full buffer.
        if (mode != CipherMode.DECRYPT || maxOutputLength == totalLength) {
            return encBuf;
        }
        return Arrays.copyOfRange(encBuf, 0, totalLength);
    }

    abstract void reset();

    abstract int finish(byte[] encBuf, int encLen) throws TextException, IllegalStateException, ProtocolError;

    abstract int update(byte[] buf, int length, byte[] encBuf);

    abstract String getAlgorithm();

    abstract int getOutputSize(int length);
}
