/*
 * Keeps a private copy of a byte array next to a ResultMarker, so later changes to the caller's
 * array do not reach it. getData, however, hands out that internal array itself.
 */
package app.auth2;

public final class CopiedBytes implements ResultMarker {
    private byte [] data;

    public ResultMarker wrapped;

    public CopiedBytes(ResultMarker resultMarker, byte [] bArr) {
        this(resultMarker, bArr, bArr.length);
    }

    private CopiedBytes(ResultMarker resultMarker, byte[] bArr, int i) {
        this.data = new byte[i];
        this.wrapped = resultMarker;
        System.arraycopy(bArr, 0, this.data, 0, i);
    }

    public final byte [] getData() {
        return this.data;
    }
}
