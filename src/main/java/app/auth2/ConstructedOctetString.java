/*
 * Represents a BER constructed OCTET STRING. The full content always lives in the inherited data
 * field, and segments optionally keeps the primitive pieces the object was built from. Encoding
 * writes the constructed tag with indefinite length, then each segment, then the end-of-contents
 * octets. encodedLength sums exactly those same parts. When no segments were supplied, getSegments
 * cuts data into primitive chunks of at most 1000 bytes on every call.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public final class ConstructedOctetString extends Asn1Collection {
    /**
     * Null when the object is built from a raw byte array; getSegments then derives the chunks
     * from data instead.
     */
    Asn1Collection[] segments;
    
    public final Enumeration getSegments() {
        if (this.segments == null) {
            final Vector<OctetStringPrimitive> vector = new Vector<OctetStringPrimitive>();
            int i = 0;
            // splits the data into primitive chunks of at most 1000 bytes
            while (i < this.data.length) {
                final int end = i + 1000;
                // The last chunk is clipped to the end of the data. Example: 2500 bytes give
                // chunks starting at 0, 1000 and 2000, with sizes 1000, 1000 and 500. Empty data
                // gives no chunks.
                final int n2 = (end > this.data.length ? this.data.length : end) - i;
                final byte[] array = new byte[n2];
                System.arraycopy(this.data, i, array, 0, n2);
                vector.addElement(new OctetStringPrimitive(array));
                i = end;
            }
            return vector.elements();
        }
        // Each call returns a fresh enumeration over the stored array, with its index starting at
        // zero.
        return new Enumeration() {
            int index = 0;
            
            @Override
            public final boolean hasMoreElements() {
                return this.index < ConstructedOctetString.this.segments.length;
            }
            
            @Override
            public final Object nextElement() {
                return ConstructedOctetString.this.segments[this.index++];
            }
        };
    }
    
    public ConstructedOctetString(final byte[] array) {
        super(array);
    }
    
    public ConstructedOctetString(final Asn1Collection[] segments) {
        // The concatenation is computed from the same array before it is stored, so data and
        // segments always describe the same bytes.
        super(concatOctets(segments));
        this.segments = segments;
    }
    
    /**
     * Every element must be an OctetStringPrimitive. Any other type raises
     * IllegalArgumentException naming that class.
     */
    private static byte[] concatOctets(final Asn1Collection[] array) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int n = 0;
        while (n != array.length) {
            try {
                byteArrayOutputStream.write(((OctetStringPrimitive)array[n]).getOctets());
                n++;
            }
            catch (ClassCastException ex2) {
                throw new IllegalArgumentException(String.valueOf(array[n].getClass().getName()) + " found in input should only contain DEROctetString");
            }
            catch (IOException ex3) {
                throw new IllegalArgumentException("exception converting octets " + ex3.toString());
            }
        }
        return byteArrayOutputStream.toByteArray();
    }
    
    @Override
    final boolean isConstructed() {
        return true;
    }
    
    @Override
    final int encodedLength() throws IOException {
        final Enumeration segments = this.getSegments();
        int n = 0;
        while (segments.hasMoreElements()) {
            n += ((Asn1Source2)segments.nextElement()).toAsn1Object().encodedLength();
        }
        // Adds two bytes for the tag and the indefinite-length marker, and two for the
        // end-of-contents octets. Example: a single segment encoding to 5 bytes gives 9.
        return n + 2 + 2;
    }
    
    @Override
    public final void encode(final Asn1OutputStream asn1OutputStream) throws IOException {
        // 36 is the constructed OCTET STRING tag and 128 is the indefinite-length form. That is
        // why the content must end with the two zero bytes written below.
        asn1OutputStream.writeByte(36);
        asn1OutputStream.writeByte(128);
        final Enumeration segments = this.getSegments();
        while (segments.hasMoreElements()) {
            asn1OutputStream.writeObject((Asn1Source2)segments.nextElement());
        }
        asn1OutputStream.writeByte(0);
        asn1OutputStream.writeByte(0);
    }
    
    @Override
    public final byte[] getOctets() {
        // Returns the internal array without copying, so any change a caller makes to it changes
        // this object's content.
        return this.data;
    }
}
