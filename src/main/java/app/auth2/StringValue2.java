/*
 * Holds an ASN.1 primitive string as raw bytes and encodes it with tag 19, the ASN.1
 * PrintableString tag. Equality and the hash code compare those bytes, while getLabel and toString
 * turn them back into text through StringUtil.
 */
package app.auth2;

import java.io.IOException;

public final class StringValue2 extends Asn1Object implements Labeled {
    private byte[] data;

    @Override
    boolean isConstructed() {
        return false;
    }

    @Override
    int encodedLength() {
        // One tag byte, then as many length bytes as StreamSizes.byteLength reports, then the
        // content bytes.
        return 1 + StreamSizes.byteLength(data.length) + data.length;
    }

    @Override
    void encode(Asn1OutputStream out) throws IOException {
        byte[] bytes = data;
        out.writeTag(19);
        out.writeLength(bytes.length);
        // The content goes straight to the underlying stream after the tag and length.
        out.out.write(bytes);
    }

    @Override
    boolean asn1Equals(Asn1Object object) {
        if (!(object instanceof StringValue2)) {
            return false;
        }
        StringValue2 other = (StringValue2) object;
        return ArrayUtil.areEqual(data, other.data);
    }

    @Override
    public int hashCode() {
        return ArrayUtil.hashCode(data);
    }

    @Override
    public String toString() {
        return getLabel();
    }

    public StringValue2(String string) {
        data = StringUtil.toBytes(string);
    }

    StringValue2(byte[] bytes) {
        data = bytes;
    }

    @Override // app.auth2.Labeled
    public String getLabel() {
        byte[] bytes = data;
        return new String(StringUtil.toChars(bytes));
    }
}
