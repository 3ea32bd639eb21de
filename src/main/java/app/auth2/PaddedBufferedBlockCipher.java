/*
 * Buffers input into cipher-sized blocks and feeds each full block to the wrapped cipher, keeping
 * the last block back so doFinal can pad it when encrypting or strip its padding when decrypting.
 * init sets the direction and clears all state, processBytes may be called any number of times,
 * and doFinal then ends the message. Because doFinal resets, the object is ready for a new message
 * in the same direction. getOutputSize tells callers how large an out array to pass.
 */
package app.auth2;

/**
 * Runs a block cipher (usually in a chaining mode) over data of any length, padding the last
 * block when encrypting and removing the padding when decrypting.
 */
public final class PaddedBufferedBlockCipher {
    private final BlockCipher cipher;
    private final ByteReader padding;
    /**
     * Holds up to one block of pending input; bufOff counts its filled bytes, from 0 up to the
     * block size.
     */
    private final byte[] buf;
    private int bufOff;
    private boolean forEncryption;

    public PaddedBufferedBlockCipher(BlockCipher cipher, ByteReader padding) {
        this.cipher = cipher;
        this.padding = padding;
        this.buf = new byte[cipher.getBlockSize()];
        this.bufOff = 0;
    }

    public final void init(boolean forEncryption, ResultMarker params) throws IllegalArgumentException {
        this.forEncryption = forEncryption;
        // Clearing first drops any bytes left from an earlier message before the cipher takes its
        // new parameters.
        reset();
        cipher.init(forEncryption, params);
    }

    /**
     * Room for len more bytes and the final block: with padding a whole block may be added.
     */
    public final int getOutputSize(int len) {
        int total = len + bufOff;
        // Example with 16-byte blocks: bufOff 5 and len 27 give total 32 and leftOver 0, so 48
        // when encrypting (room for a whole padding block) and 32 when decrypting; len 20 gives
        // total 25, rounded up to 32.
        int leftOver = total % buf.length;
        if (leftOver == 0) {
            return forEncryption ? total + buf.length : total;
        }
        return total - leftOver + buf.length;
    }

    /**
     * Whole blocks are processed as they fill; when decrypting the last block is held back for
     * doFinal, which removes the padding.
     */
    public final int processBytes(byte[] in, int inOff, int len, byte[] out) throws TextException, IllegalStateException {
        if (len < 0) {
            throw new IllegalArgumentException("Can't have a negative input length!");
        }
        int blockSize = buf.length;
        int resultLen = 0;
        int gapLen = buf.length - bufOff;
        // The strict comparisons keep a block that exactly ends the input in buf. With 16-byte
        // blocks, bufOff 0 and len 32, one block is output and the second stays buffered (bufOff
        // 16), so the call returns 16.
        if (len > gapLen) {
            System.arraycopy(in, inOff, buf, bufOff, gapLen);
            // Output is written from offset 0 of out onward; resultLen is both the byte count so
            // far and the next write position.
            resultLen += cipher.processBlock(buf, 0, out, resultLen);
            bufOff = 0;
            len -= gapLen;
            inOff += gapLen;
            while (len > buf.length) {
                resultLen += cipher.processBlock(in, inOff, out, resultLen);
                len -= blockSize;
                inOff += blockSize;
            }
        }
        System.arraycopy(in, inOff, buf, bufOff, len);
        bufOff += len;
        return resultLen;
    }

    public final int doFinal(byte[] out, int outOff) throws TextException, IllegalStateException, ProtocolError {
        int blockSize = buf.length;
        int resultLen = 0;
        try {
            if (forEncryption) {
                if (bufOff == blockSize) {
                    // A full buffer means two blocks go out, the data block and then a block of
                    // pure padding, so room for both is checked before anything is written.
                    if (outOff + 2 * blockSize > out.length) {
                        throw new TextException("output buffer too short");
                    }
                    resultLen = cipher.processBlock(buf, 0, out, outOff);
                    bufOff = 0;
                }
                padding.write(buf, bufOff);
                resultLen += cipher.processBlock(buf, 0, out, outOff + resultLen);
            } else {
                if (bufOff != blockSize) {
                    throw new TextException("last block incomplete in decryption");
                }
                // Decrypts in place; padding.read gives how many trailing bytes to drop, and only
                // the rest is copied to out.
                resultLen = cipher.processBlock(buf, 0, buf, 0);
                bufOff = 0;
                resultLen -= padding.read(buf);
                System.arraycopy(buf, 0, out, outOff, resultLen);
            }
            return resultLen;
        } finally {
            // Runs on success and on every exception, so buffered bytes are zeroed and the next
            // call starts from an empty buffer.
            reset();
        }
    }

    private void reset() {
        for (int i = 0; i < buf.length; i++) {
            buf[i] = 0;
        }
        bufOff = 0;
        cipher.reset();
    }
}
