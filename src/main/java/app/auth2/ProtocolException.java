/*
 * An I/O exception that can carry an associated record in a public field.
 */
package app.auth2;

import java.io.IOException;

public final class ProtocolException extends IOException {

    public ProtocolException(String s) {
        super(s);
    }

    public EncodableRecord cause = null;
}
