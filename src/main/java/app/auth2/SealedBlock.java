/*
 * Holds a sealed record made of a 12-byte IV, the ciphertext and a 16-byte tag, together with
 * their concatenation in data. One constructor joins the parts; the other splits an array already
 * joined.
 */
package app.auth2;

public final class SealedBlock {
    public final byte[] iv;
    public final byte[] ciphertext;
    public final byte[] tag;
    public final byte[] data;

    public SealedBlock(final byte[] iv, final byte[] ciphertext, final byte[] tag) {
        this.iv = iv;
        this.ciphertext = ciphertext;
        this.tag = tag;
        this.data = ByteArrayUtils.concat(iv, ciphertext, tag);
    }

    public SealedBlock(final byte[] data) throws ConnectionException {
        this.data = data;
        try {
            iv = ByteArrayUtils.copyRange(data, 0, 12);
            // The ciphertext is whatever lies between the IV and the tag. Example: a 40-byte array
            // gives a 12-byte ciphertext at offsets 12 to 23.
            ciphertext = ByteArrayUtils.copyRange(data, 12, data.length - 12 - 16);
            tag = ByteArrayUtils.copyRange(data, data.length - 16, 16);
        } catch (IndexOutOfBoundsException | NullPointerException | ArrayStoreException e) {
            // Any bad input that makes the copies throw one of these exceptions is reported as
            // ConnectionException.
            throw new ConnectionException();
        }
    }
}
