/*
 * Combines Asn1Source2 and Asn1Streamable and adds a way to open an InputStream.
 */
package app.auth2;

import java.io.InputStream;

public interface StreamSource
        extends Asn1Source2,
        Asn1Streamable {
    InputStream openStream();
}
