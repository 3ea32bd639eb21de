package app.auth2;

import java.io.IOException;

/**
 * Base class for all the objects in the ASN.1 tree. Implementors of this class should
 * make sure the function (#asn1Equals(Asn1Object o)) is implemented.
 */
public abstract class Asn1Object extends Asn1Base {

    Asn1Object() {
    }

    abstract void encode(Asn1OutputStream stream) throws IOException;

    abstract boolean isConstructed();

    abstract int encodedLength() throws IOException;

    public static Asn1Object parseFrom(byte[] data) throws IOException {
        BufferedStream res = new BufferedStream(data);
        try {
            return res.readObject();
        } catch (ClassCastException e) {
            throw new IOException("cannot recognise object in stream");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof Asn1Source2 &&
                asn1Equals(((Asn1Source2) o).toAsn1Object());
    }

    /**
     * Implementations of this method should return true if the other object is both of the same type
     * and has the same values as this object.
     *
     * @param o the object to be compared with.
     */
    abstract boolean asn1Equals(Asn1Object o);

    @Override
    public final Asn1Object toAsn1Object() {
        return this;
    }

    Asn1Object self2() {
        return this;
    }

    Asn1Object self() {
        return this;
    }
}
