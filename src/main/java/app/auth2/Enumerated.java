/*
 * ASN.1 ENUMERATED primitive (tag 10) that writes its content octets unchanged after the tag and
 * length. fromEncoding builds instances from decoded bytes and shares a cached object for each
 * small one-byte value. Equality and hashing compare content bytes only.
 */
package app.auth2;

import java.io.IOException;

public class Enumerated extends Asn1Object {
    /**
     * Slot i holds the shared instance for the single-byte content i. Slots are filled on first
     * request.
     */
    private static Enumerated[] cache = new Enumerated[12];
    byte[] content;

    @Override
    final void encode(Asn1OutputStream asn1OutputStream) throws IOException {
        byte[] bytes = this.content;
        asn1OutputStream.writeTag(10);
        asn1OutputStream.writeLength(bytes.length);
        asn1OutputStream.out.write(bytes);
    }

    public Enumerated(byte[] content) {
        this.content = content;
    }

    /**
     * Single-byte values below 12 share one cached instance per value. Longer encodings, or values
     * of 12 and up, get a new Enumerated on every call. Zero length is rejected.
     */
    static Enumerated fromEncoding(byte[] bytes) {
        if (bytes.length > 1) {
            // Multi-byte content is copied, so later changes to the decoder's buffer do not reach
            // the new object.
            return new Enumerated(ArrayUtil.copyBytes(bytes));
        }
        if (bytes.length == 0) {
            throw new IllegalArgumentException("ENUMERATED has zero length");
        }
        // Reading the byte as unsigned means 0xFF becomes 255 and takes the new-instance path
        // instead of producing a negative index.
        int i = bytes[0] & 255;
        Enumerated[] enumValues = cache;
        if (i >= enumValues.length) {
            return new Enumerated(ArrayUtil.copyBytes(bytes));
        }
        if (enumValues[i] == null) {
            enumValues[i] = new Enumerated(ArrayUtil.copyBytes(bytes));
        }
        return enumValues[i];
    }

    @Override
    final boolean isConstructed() {
        return false;
    }

    @Override
    public int hashCode() {
        return ArrayUtil.hashBytes(this.content);
    }

    @Override
    final int encodedLength() {
        return StreamSizes.byteLength(this.content.length) + 1 + this.content.length;
    }

    @Override
    final boolean asn1Equals(Asn1Object other) {
        if (!(other instanceof Enumerated)) {
            return false;
        }
        return ArrayUtil.equalBytes(this.content, ((Enumerated) other).content);
    }
}
