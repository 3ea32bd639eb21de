/*
 * Encrypts or decrypts with GCM. init checks the parameters and derives the hash key from the
 * wrapped cipher and the starting counter from the nonce, and reset seeds the running hash with
 * the associated text. processBytes moves data through a buffer, encrypting each full block under
 * the next counter value and folding the ciphertext into the hash. doFinal handles the leftover
 * bytes, hashes the lengths and makes the tag from the starting counter. It resets after a tag
 * match and after a tag mismatch.
 */
package app.auth2;

/**
 * Galois/Counter Mode over a 16-byte block cipher: counter-mode encryption with a GHASH
 * authentication tag (NIST SP 800-38D). When decrypting, the last macSize bytes of the input are
 * the tag, held back until doFinal checks them.
 */
public final class GcmBlockCipher implements BlockCipher4 {
    private static final int BLOCK_SIZE = 16;

    private final BlockCipher cipher;
    private final BlockCipher3 multiplier = new BlockCipher3();

    /**
     * macSize is in bytes after init; bufferOffset counts the bytes now held in buffer.
     */
    boolean forEncryption;
    int macSize;
    int bufferOffset;

    private byte[] nonce;
    private byte[] associatedText;
    private byte[] hashKey;
    private byte[] initialCounter;
    private byte[] buffer;
    private byte[] hash;
    private byte[] counter;
    private long totalLength;

    public GcmBlockCipher(BlockCipher cipher) {
        if (cipher.getBlockSize() != BLOCK_SIZE) {
            throw new IllegalArgumentException("cipher required with a block size of 16.");
        }
        this.cipher = cipher;
    }

    @Override
    public final void init(boolean forEncryption, ResultMarker params) throws IllegalArgumentException {
        if (!(params instanceof AeadParameters)) {
            throw new IllegalArgumentException("invalid parameters passed to GCM");
        }
        AeadParameters parameters = (AeadParameters) params;
        // The size is given in bits: 96 becomes 12 bytes, while 100 (not a multiple of 8) or 24 is
        // refused.
        if (parameters.macSize < 32 || parameters.macSize > 128 || parameters.macSize % 8 != 0) {
            throw new IllegalArgumentException("Invalid value for MAC size: " + parameters.macSize);
        }
        if (parameters.nonce == null || parameters.nonce.length < 1) {
            throw new IllegalArgumentException("IV must be at least 1 byte");
        }
        this.forEncryption = forEncryption;
        this.macSize = parameters.macSize / 8;
        this.nonce = parameters.nonce;
        this.associatedText = parameters.associatedText != null ? parameters.associatedText : new byte[0];
        // Decryption holds one block plus a full tag, so the last macSize bytes seen are never
        // decrypted until doFinal.
        this.buffer = new byte[forEncryption ? BLOCK_SIZE : BLOCK_SIZE + macSize];

        cipher.init(true, parameters.key);
        hashKey = new byte[BLOCK_SIZE];
        // The hash key is the cipher's output for a block of zeros and is handed to the multiplier
        // used by every hash step.
        cipher.processBlock(hashKey, 0, hashKey, 0);
        multiplier.onData(hashKey);

        initialCounter = new byte[BLOCK_SIZE];
        // A 12-byte nonce is used directly, with the counter field set to 1 in the last byte.
        if (nonce.length == 12) {
            System.arraycopy(nonce, 0, initialCounter, 0, nonce.length);
            initialCounter[15] = 0x01;
        } else {
            // Any other length is hashed, zero-padded, and then the block holding its bit length
            // (in the low 8 bytes) is hashed in.
            ghash(initialCounter, nonce, nonce.length);
            byte[] lengths = new byte[BLOCK_SIZE];
            longToBigEndian((long) nonce.length * 8, lengths, 8);
            xorAndMultiply(initialCounter, lengths);
        }
        reset();
    }

    private void reset() {
        hash = new byte[BLOCK_SIZE];
        ghash(hash, associatedText, associatedText.length);
        // A clone, so counter increments leave initialCounter intact for the tag in doFinal.
        counter = initialCounter.clone();
        bufferOffset = 0;
        totalLength = 0;
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = 0;
        }
    }

    @Override
    public final int getOutputSize(int length) {
        int total = length + bufferOffset;
        if (forEncryption) {
            return total + macSize;
        }
        // Example when decrypting with macSize 16: 20 bytes give 4, and 10 bytes give 0.
        return total < macSize ? 0 : total - macSize;
    }

    /**
     * Processes length bytes from the start of input into output, from its start; returns the
     * bytes written. Bytes short of a block (and, when decrypting, the tag) stay buffered.
     */
    @Override
    public final int processBlock(byte[] input, int length, byte[] output) throws TextException {
        // Offsets are not taken: input is read from index 0 and output written from index 0.
        return processBytes(input, length, output);
    }

    public final int processBytes(byte[] input, int length, byte[] output) throws TextException {
        int resultLength = 0;
        for (int i = 0; i < length; i++) {
            buffer[bufferOffset++] = input[i];
            // Decrypting with macSize 16: after 32 bytes the first 16 are decrypted, the last 16
            // move to the front, and bufferOffset becomes 16.
            if (bufferOffset == buffer.length) {
                counterBlock(buffer, BLOCK_SIZE, output, resultLength);
                if (!forEncryption) {
                    System.arraycopy(buffer, BLOCK_SIZE, buffer, 0, macSize);
                }
                bufferOffset = buffer.length - BLOCK_SIZE;
                resultLength += BLOCK_SIZE;
            }
        }
        return resultLength;
    }

    /**
     * Writes the rest of the data; encrypting adds the tag after it, decrypting checks the tag and
     * refuses the data with a ProtocolError when it does not match.
     */
    @Override
    public final int doFinal(byte[] output, int offset) throws IllegalStateException, ProtocolError {
        // When decrypting, the last macSize buffered bytes are the received tag and are not data.
        int extra = bufferOffset;
        if (!forEncryption) {
            if (extra < macSize) {
                throw new ProtocolError("data too short");
            }
            extra -= macSize;
        }
        if (output.length < offset + extra + (forEncryption ? macSize : 0)) {
            throw new TextException("Output buffer too short");
        }
        if (extra > 0) {
            counterBlock(buffer, extra, output, offset);
        }
        // The length block holds the associated-text bits, then the data bits, each as 64 bits
        // big-endian.
        byte[] lengths = new byte[BLOCK_SIZE];
        longToBigEndian((long) associatedText.length * 8, lengths, 0);
        longToBigEndian(totalLength * 8, lengths, 8);
        xorAndMultiply(hash, lengths);

        byte[] tag = new byte[BLOCK_SIZE];
        // The tag is the encrypted starting counter xored with the final hash; only its first
        // macSize bytes are used.
        cipher.processBlock(initialCounter, 0, tag, 0);
        for (int i = 0; i < BLOCK_SIZE; i++) {
            tag[i] ^= hash[i];
        }
        int resultLength = extra;
        if (forEncryption) {
            System.arraycopy(tag, 0, output, offset + extra, macSize);
            resultLength += macSize;
        } else {
            // All tag bytes are compared without stopping early, and any difference leaves a
            // nonzero value.
            int difference = 0;
            for (int i = 0; i < macSize; i++) {
                difference |= tag[i] ^ buffer[extra + i];
            }
            if (difference != 0) {
                // The state is reset before throwing, so the instance can take another message.
                reset();
                throw new ProtocolError("mac check in GCM failed");
            }
        }
        reset();
        return resultLength;
    }

    private void counterBlock(byte[] block, int length, byte[] output, int outOff) {
        // Only the last 4 bytes count, big-endian with carry; they wrap within themselves, and the
        // nonce part is left as is. The first data block therefore uses the starting counter plus
        // 1.
        for (int i = 15; i >= 12; i--) {
            if (++counter[i] != 0) {
                break;
            }
        }
        byte[] keyStream = new byte[BLOCK_SIZE];
        cipher.processBlock(counter, 0, keyStream, 0);
        byte[] cipherText = new byte[BLOCK_SIZE];
        for (int i = 0; i < length; i++) {
            byte out = (byte) (keyStream[i] ^ block[i]);
            output[outOff + i] = out;
            // The hash always covers the ciphertext: the output when encrypting and the input when
            // decrypting. A short final block is zero-padded.
            cipherText[i] = forEncryption ? out : block[i];
        }
        xorAndMultiply(hash, cipherText);
        totalLength += length;
    }

    private void ghash(byte[] y, byte[] data, int length) {
        for (int pos = 0; pos < length; pos += BLOCK_SIZE) {
            byte[] block = new byte[BLOCK_SIZE];
            // A short last piece is zero-padded to a full block before hashing.
            System.arraycopy(data, pos, block, 0, Math.min(length - pos, BLOCK_SIZE));
            xorAndMultiply(y, block);
        }
    }

    private void xorAndMultiply(byte[] y, byte[] block) {
        for (int i = 0; i < BLOCK_SIZE; i++) {
            y[i] ^= block[i];
        }
        multiplier.onComplete(y);
    }

    private static void longToBigEndian(long value, byte[] out, int offset) {
        // Writes the high 32 bits first, then the low 32 bits.
        ByteOps.intToBigEndian((int) (value >>> 32), out, offset);
        ByteOps.intToBigEndian((int) value, out, offset + 4);
    }
}
