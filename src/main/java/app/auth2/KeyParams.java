package app.auth2;

/**
 * Key parameters kept as raw bytes; empty, and so not enabled, until bytes are given or read.
 */
public class KeyParams extends KeyByteArray {
    public KeyParams() {
    }

    public KeyParams(byte[] params) {
        super(params);
    }
}
