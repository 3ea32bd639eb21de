package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base of the ASN.1 values: encoding, and equality through the object form.
 */
public abstract class Asn1Base implements EncodableObject {

    /**
     * "DER" gives definite lengths throughout; any other name gives the default encoding.
     */
    @Override
    public byte[] getEncoded(String encoding) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if ("DER".equals(encoding)) {
            new MessageWriter(bytes).writeObject(this);
        } else {
            new Asn1OutputStream(bytes).writeObject(this);
        }
        return bytes.toByteArray();
    }

    @Override
    public int hashCode() {
        return toAsn1Object().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Asn1Source2)) {
            return false;
        }
        return toAsn1Object().equals(((Asn1Source2) o).toAsn1Object());
    }

    @Override
    public abstract Asn1Object toAsn1Object();
}
