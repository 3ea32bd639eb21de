package app.auth2;

import java.io.IOException;

/**
 * An ASN.1 value that can write its own encoding, "DER" or the default form.
 */
public interface EncodableObject extends Asn1Source2 {
    byte[] getEncoded(String encoding) throws IOException;
}
