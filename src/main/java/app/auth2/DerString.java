/*
 * Holds a primitive ASN.1 string whose content bytes are kept as given. The encoding is one tag
 * byte, a length field and the content. Equality and the hash depend only on those bytes, and the
 * label is the bytes turned into characters by StringUtil.toChars.
 */
package app.auth2;

import java.io.IOException;

/**
 * DER string object encoded with tag 20.
 */
public final class DerString extends Asn1Object implements Labeled {
    private byte[] content;

    @Override
    final boolean isConstructed() {
        return false;
    }

    @Override
    final int encodedLength() {
        // The size is one tag byte, plus the size of the length field, plus the content, and it
        // matches what encode writes.
        return (StreamSizes.byteLength(this.content.length) + 1) + this.content.length;
    }

    @Override
    final void encode(Asn1OutputStream aSN1OutputStream) throws IOException {
        byte[] text = this.content;
        aSN1OutputStream.writeByte(20);
        aSN1OutputStream.writeLength(text.length);
        aSN1OutputStream.out.write(text);
    }

    DerString(byte[] bArr) {
        // The array is kept without copying, so any later change by the caller shows up in the
        // encoding and in the label.
        this.content = bArr;
    }

    @Override
    public final int hashCode() {
        return ArrayUtil.hashBytes(this.content);
    }

    @Override
    final boolean asn1Equals(Asn1Object asn1Object) {
        if (!(asn1Object instanceof DerString)) {
            return false;
        }
        return ArrayUtil.areEqual(this.content, ((DerString) asn1Object).content);
    }

    @Override
    public final String getLabel() {
        return new String(StringUtil.toChars(this.content));
    }

    @Override
    public final String toString() {
        return getLabel();
    }
}
