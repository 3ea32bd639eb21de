/*
 * Writes a sequence in indefinite-length form: tag byte 48, length byte 128, each element's
 * encoding, and then two zero bytes as the end marker.
 */
package app.auth2;

import java.io.IOException;
import java.util.Enumeration;

public final class DerSequence extends AbstractSequence {
    public DerSequence() {
    }

    public DerSequence(Asn1Encodables asn1Encodables) {
        super(asn1Encodables);
    }

    @Override
    final int encodedLength() throws IOException {
        int len = 0;
        Enumeration it = getObjects();
        while (it.hasMoreElements()) {
            len += ((Asn1Source2) it.nextElement()).toAsn1Object().encodedLength();
        }
        // The first 2 counts the tag and length bytes; the second 2 counts the zero end marker.
        // For example, a single element of 5 bytes gives 9.
        return (len + 2) + 2;
    }

    @Override
    final void encode(Asn1OutputStream asn1Out) throws IOException {
        asn1Out.writeByte(48);
        asn1Out.writeByte(128);
        Enumeration e = getObjects();
        while (e.hasMoreElements()) {
            asn1Out.writeObject((Asn1Source2) e.nextElement());
        }
        asn1Out.writeByte(0);
        asn1Out.writeByte(0);
    }
}
