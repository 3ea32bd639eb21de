package app.auth2;

/**
 * A block cipher: init with the direction and key, then one block at a time.
 */
public interface BlockCipher {
    void init(boolean forEncryption, ResultMarker params) throws IllegalArgumentException;

    int getBlockSize();

    int processBlock(byte[] in, int inOff, byte[] out, int outOff) throws TextException, IllegalStateException;

    void reset();
}
