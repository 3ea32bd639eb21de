/*
 * Wraps a raw byte array as an Enumerated value; construction is package-private.
 */
package app.auth2;

public final class BytesBuffer extends Enumerated {
    BytesBuffer(byte[] octets) {
        super(octets);
    }
}
