package app.auth2;

import java.io.IOException;

/**
 * A value that can be read in full into its ASN.1 object form.
 */
public interface Asn1Streamable {
    Asn1Object open() throws IOException;
}
