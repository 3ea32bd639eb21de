/*
 * An IOException that keeps an optional cause in its own field and reports it through getCause,
 * which returns null when the message-only constructor was used.
 */
package app.auth2;

import java.io.IOException;

public final class CodecException
    extends IOException {
    private Throwable cause;

    CodecException(final String s) {
        super(s);
    }

    CodecException(final String s, final Throwable cause) {
        super(s);
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return cause;
    }
}
