package app.auth2;

/**
 * Key, nonce and associated data of an authenticated cipher, with a 128-bit tag.
 */
public final class AeadParameters implements ResultMarker {
    public final ByteBlob key;
    public final byte[] nonce;
    public final byte[] associatedText;
    public final int macSize;

    public AeadParameters(ByteBlob key, byte[] nonce, byte[] associatedText) {
        this.key = key;
        this.nonce = nonce;
        this.associatedText = associatedText;
        this.macSize = 128;
    }
}
