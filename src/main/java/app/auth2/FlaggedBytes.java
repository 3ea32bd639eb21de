/*
 * Immutable pair of a boolean flag and a byte array.
 */
package app.auth2;

public final class FlaggedBytes {
    public final boolean flag;

    public final byte[] data;

    public FlaggedBytes(boolean flag, byte[] data) {
        this.flag = flag;
        this.data = data;
    }
}
