/*
 * ASN.1 primitive with tag 18 whose bytes, stored without copying, are written unchanged as its
 * content. Its label and toString turn those bytes into a String through StringUtil.toChars.
 * Equality and hashing compare only the stored bytes.
 */
package app.auth2;

import java.io.IOException;

public final class TextString extends Asn1Object implements Labeled {
    private byte[] value;

    @Override
    public final String getLabel() {
        return new String(StringUtil.toChars(this.value));
    }

    @Override
    final void encode(Asn1OutputStream asn1OutputStream) throws IOException {
        byte[] bytes = this.value;
        asn1OutputStream.writeTag(18);
        asn1OutputStream.writeLength(bytes.length);
        asn1OutputStream.out.write(bytes);
    }

    TextString(byte[] value) {
        this.value = value;
    }

    @Override
    final boolean isConstructed() {
        return false;
    }

    @Override
    public final int hashCode() {
        return ArrayUtil.hashBytes(this.value);
    }

    @Override
    final int encodedLength() {
        // One tag byte, plus the length header size, plus the content bytes, which is the layout
        // encode writes.
        return StreamSizes.byteLength(this.value.length) + 1 + this.value.length;
    }

    @Override
    final boolean asn1Equals(Asn1Object other) {
        if (!(other instanceof TextString)) {
            return false;
        }
        return ArrayUtil.equalBytes(this.value, ((TextString) other).value);
    }

    @Override
    public final String toString() {
        return getLabel();
    }
}
