package app.auth2;

import java.io.IOException;

/**
 * A value whose octets are read from a stream when asked for.
 */
public interface Asn1Supplier extends Asn1Source2 {
    Asn1Object openStream() throws IOException;
}
