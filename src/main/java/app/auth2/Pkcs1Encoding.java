/*
 * Wraps another CipherEngine to add PKCS#1 v1.5 padding before it encrypts and to check and remove
 * that padding after it decrypts. init picks the direction, and the key's flag picks the block
 * type. The block-size getters then shrink the caller's side by the ten-byte header. processBlock
 * routes each block to encodeBlock or decodeBlock.
 */
package app.auth2;

import java.security.SecureRandom;

/**
 * PKCS#1 v1.5 block padding around an asymmetric engine: type 1 (0xff bytes) with a private key,
 * type 2 (random non-zero bytes) with a public key, and the matching check on the way back.
 */
public final class Pkcs1Encoding implements CipherEngine {
    /**
     * Room for the type byte, the eight-byte minimum of padding and the zero separator.
     */
    private static final int HEADER_LENGTH = 10;

    private final CipherEngine engine;
    private SecureRandom random;
    private boolean forEncryption;
    private boolean forPrivateKey;

    public Pkcs1Encoding(CipherEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void init(boolean forEncryption, ResultMarker param) {
        FlagResult key;
        if (param instanceof CipherParamsWithRandom) {
            CipherParamsWithRandom withRandom = (CipherParamsWithRandom) param;
            this.random = withRandom.random;
            // The random source comes from the wrapper, but engine.init below still receives the
            // whole wrapped param.
            key = (FlagResult) withRandom.delegate;
        } else {
            this.random = new SecureRandom();
            key = (FlagResult) param;
        }
        engine.init(forEncryption, param);
        this.forPrivateKey = key.isEnabled();
        this.forEncryption = forEncryption;
    }

    @Override
    public final int getInputBlockSize() {
        int size = engine.getInputBlockSize();
        // Example: an engine input block of 127 bytes leaves 117 for data when encrypting.
        return forEncryption ? size - HEADER_LENGTH : size;
    }

    @Override
    public final int getOutputBlockSize() {
        int size = engine.getOutputBlockSize();
        return forEncryption ? size : size - HEADER_LENGTH;
    }

    @Override
    public final byte[] processBlock(byte[] in, int inOff, int inLen) throws Exception {
        return forEncryption ? encodeBlock(in, inOff, inLen) : decodeBlock(in, inOff, inLen);
    }

    private byte[] encodeBlock(byte[] in, int inOff, int inLen) throws Exception {
        if (inLen > getInputBlockSize()) {
            throw new TextException("input data too large");
        }
        byte[] block = new byte[engine.getInputBlockSize()];
        // padEnd is where the zero separator goes, and the data fills the tail. Example: a
        // 127-byte block with 100 data bytes gives padEnd 26, padding in 1..25 and data in
        // 27..126. At the 117-byte maximum, padEnd is 9, which leaves exactly eight padding bytes.
        int padEnd = block.length - inLen - 1;
        if (forPrivateKey) {
            block[0] = 0x01;
            for (int i = 1; i != padEnd; i++) {
                block[i] = (byte) 0xff;
            }
        } else {
            block[0] = 0x02;
            byte[] padding = new byte[padEnd - 1];
            random.nextBytes(padding);
            for (int i = 1; i != padEnd; i++) {
                byte b = padding[i - 1];
                // Type 2 padding must not contain zero, since the decoder takes the first zero as
                // the separator; each zero byte is redrawn until it is non-zero.
                while (b == 0) {
                    b = (byte) random.nextInt();
                }
                block[i] = b;
            }
        }
        block[padEnd] = 0x00;
        System.arraycopy(in, inOff, block, block.length - inLen, inLen);
        return engine.processBlock(block, 0, block.length);
    }

    /**
     * The engine strips the leading zero, so a block starts with its type: 1 expects 0xff padding,
     * 2 any non-zero bytes, both ended by a zero byte after at least eight padding bytes.
     */
    private byte[] decodeBlock(byte[] in, int inOff, int inLen) throws Exception {
        byte[] block = engine.processBlock(in, inOff, inLen);
        if (block.length < getOutputBlockSize() || block.length < HEADER_LENGTH + 1) {
            throw new TextException("block truncated");
        }
        byte type = block[0];
        if (type != 1 && type != 2) {
            throw new TextException("unknown block type");
        }
        if (block.length != engine.getOutputBlockSize()) {
            throw new TextException("block incorrect size");
        }
        int start;
        for (start = 1; start != block.length; start++) {
            byte pad = block[start];
            if (pad == 0) {
                break;
            }
            if (type == 1 && pad != (byte) 0xff) {
                throw new TextException("block padding incorrect");
            }
        }
        // Steps past the separator; if no zero was found, start reaches block.length + 1 and the
        // check below rejects it. Example: a zero at index 9 gives start 10, the smallest allowed,
        // meaning eight padding bytes. A zero as the last byte leaves an empty result.
        start++;
        if (start > block.length || start < HEADER_LENGTH) {
            throw new TextException("no data in block");
        }
        byte[] result = new byte[block.length - start];
        System.arraycopy(block, start, result, 0, result.length);
        return result;
    }
}
