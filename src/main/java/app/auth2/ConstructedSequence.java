/*
 * Encodes a tagged ASN.1 value with an open-ended length: encode writes the tag, the byte 128, the
 * content and then two zero bytes. isConstructed and encodedLength report on the same tagged value
 * for the surrounding encoder. The explicit and isConstructed flags and the wrapped value come
 * from TaggedObject.
 */
package app.auth2;

import java.io.IOException;
import java.util.Enumeration;

public final class ConstructedSequence extends TaggedObject {
    @Override // app.auth2.TaggedObject, app.auth2.Asn1Object
    final void encode(Asn1OutputStream out) throws IOException {
        Enumeration elements;
        out.writeTag(160, this.tagNumber);
        out.write(128);
        // Without explicit tagging and with isConstructed unset, the value is split and each
        // element is written separately. A value of any kind other than the three handled ends in
        // a RuntimeException naming its class.
        if (!this.explicit) {
            if (!this.isConstructed) {
                Asn1Source2 asn1Source2 = this.value;
                if (asn1Source2 instanceof Asn1Collection) {
                    if (asn1Source2 instanceof ConstructedOctetString) {
                        elements = ((ConstructedOctetString) asn1Source2).getSegments();
                    } else {
                        // A plain Asn1Collection is wrapped in a new ConstructedOctetString built
                        // from its contents, so that its segments can be listed.
                        elements = new ConstructedOctetString(((Asn1Collection) this.value).getContents()).getSegments();
                    }
                } else if (asn1Source2 instanceof AbstractSequence) {
                    elements = ((AbstractSequence) asn1Source2).getObjects();
                } else if (asn1Source2 instanceof Asn1Vector) {
                    elements = ((Asn1Vector) asn1Source2).entries.elements();
                } else {
                    StringBuilder sb = new StringBuilder("not implemented: ");
                    sb.append(this.value.getClass().getName());
                    throw new RuntimeException(sb.toString());
                }
                while (elements.hasMoreElements()) {
                    out.writeObject((Asn1Source2) elements.nextElement());
                }
            } else {
                out.writeObject(this.value);
            }
        }
        out.write(0);
        out.write(0);
    }

    @Override // app.auth2.TaggedObject
    final boolean isConstructed() {
        // True if either flag is set, or if the wrapped value's own ASN.1 form is constructed.
        return this.explicit || this.isConstructed || this.value.toAsn1Object().self().isConstructed();
    }

    public ConstructedSequence(boolean explicit, int tagNumber, Asn1Source2 obj) {
        super(explicit, tagNumber, obj);
    }

    @Override // app.auth2.TaggedObject
    final int encodedLength() throws IOException {
        if (!this.explicit) {
            int encodedLength = this.value.toAsn1Object().encodedLength();
            if (this.isConstructed) {
                return StreamSizes.byteLength(encodedLength) + encodedLength + StreamSizes.varintLength(this.tagNumber);
            }
            return (encodedLength - 1) + StreamSizes.varintLength(this.tagNumber);
        }
        return StreamSizes.varintLength(this.tagNumber) + 1;
    }
}
