/*
 * Represents an ASN.1 application-class value whose content is held as raw encoded octets. The
 * public constructor concatenates the DER encodings of a list of elements and marks the value
 * constructed. The package constructor takes content that is already built. encode writes the tag,
 * the length and the content, and encodedLength, hashCode and asn1Equals all work from the same
 * three fields.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DerApplicationData extends Asn1Object {
    private final byte[] content;

    private final boolean constructed;
    private final int tagNumber;

    public DerApplicationData(int tagNumber, Asn1Encodables encodables) {
        this.tagNumber = tagNumber;
        this.constructed = true;
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        for (int i = 0; i != encodables.elements.size(); i++) {
            try {
                // Each element is cast to EncodableObject, so an element of any other type throws
                // ClassCastException. An IOException from encoding is wrapped in SyncException2.
                bOut.write(((EncodableObject) (Asn1Source2) encodables.elements.elementAt(i)).getEncoded("DER"));
            } catch (IOException ex) {
                throw new SyncException2("malformed object: " + ex, ex);
            }
        }
        this.content = bOut.toByteArray();
    }

    @Override
    final void encode(Asn1OutputStream aSN1OutputStream) throws IOException {
        // 64 (0x40) is the ASN.1 application class. The constructed bit 0x20 is added on top,
        // which gives 96 (0x60).
        int flags = 64;
        byte[] octets = this.content;
        if (this.constructed) {
            flags = 96;
        }
        aSN1OutputStream.writeTag(flags, this.tagNumber);
        aSN1OutputStream.writeLength(octets.length);
        aSN1OutputStream.out.write(octets);
    }

    DerApplicationData(boolean constructed, int i, byte[] bArr) {
        this.constructed = constructed;
        this.tagNumber = i;
        // The array is stored without copying, so the caller must not change it afterwards.
        this.content = bArr;
    }

    @Override
    public final boolean isConstructed() {
        return this.constructed;
    }

    @Override
    public int hashCode() {
        int c = 0;
        if (this.constructed) {
            c = 1;
        }
        return (c ^ this.tagNumber) ^ ArrayUtil.hashBytes(this.content);
    }

    @Override
    final int encodedLength() throws IOException {
        // The total is the tag bytes from varintLength, plus the length-field bytes from
        // byteLength, plus the content bytes.
        return ((StreamSizes.varintLength(this.tagNumber) + StreamSizes.byteLength(this.content.length)) + this.content.length);
    }

    @Override
    final boolean asn1Equals(Asn1Object asn1Object) {
        if (!(asn1Object instanceof DerApplicationData)) {
            return false;
        }
        DerApplicationData other = (DerApplicationData) asn1Object;
        if (this.constructed != other.constructed || this.tagNumber != other.tagNumber || !ArrayUtil.areEqual(this.content, other.content)) {
            return false;
        }
        return true;
    }
}
