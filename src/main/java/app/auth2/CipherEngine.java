package app.auth2;

/**
 * An asymmetric block cipher: init with the direction and key, then one block at a time.
 */
public interface CipherEngine {
    void init(boolean forEncryption, ResultMarker param);

    int getInputBlockSize();

    int getOutputBlockSize();

    byte[] processBlock(byte[] in, int inOff, int inLen) throws Exception;
}
