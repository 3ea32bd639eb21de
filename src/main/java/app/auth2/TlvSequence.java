package app.auth2;

import java.io.IOException;
import java.util.Enumeration;

/**
 * BER set written with indefinite length.
 *
 * @see Asn1Object
 */
public final class TlvSequence extends Asn1Vector {

    /**
     * Create an empty {@link TlvSequence}.
     */
    public TlvSequence() {}

    public TlvSequence(Asn1Encodables value) {
        super(value);
    }

    /**
     * Must agree with encode. Example: two children of 3 bytes each give 6 + 2 + 2 = 10.
     */
    @Override
    final int encodedLength() throws IOException {
        int totalLen = 0;
        Enumeration ite = entries.elements();
        while (ite.hasMoreElements()) {
            totalLen += ((Asn1Source2) ite.nextElement()).toAsn1Object().encodedLength();
        }
        // The two header bytes are the tag and the 0x80 indefinite-length marker written by
        // encode.
        totalLen += 2; // for length and type
        totalLen += 2; // for end-of-contents
        return totalLen;
    }

    @Override
    final void encode(Asn1OutputStream asn1OutputStream) throws IOException {
        Enumeration e = entries.elements();
        // 49 is 0x31, the constructed SET tag.
        asn1OutputStream.writeByte(49); // tag
        asn1OutputStream.writeByte(0x80); // indefinite length
        while (e.hasMoreElements()) {
            asn1OutputStream.writeObject((Asn1Source2) e.nextElement());
        }
        asn1OutputStream.writeByte(0x00); // end-of-contents
        asn1OutputStream.writeByte(0x00); // end-of-contents
    }
}
