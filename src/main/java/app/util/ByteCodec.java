package app.util;

import java.util.Base64;

/**
 * Base64 codec between bytes of Base64 text and raw bytes, as {@link TextCodec} uses it:
 * decode turns the text form into the raw bytes, encode turns raw bytes into the text form.
 */
public final class ByteCodec {
    private final Base64.Encoder encoder;
    private final Base64.Decoder decoder;

    /**
     * A line length of 0 (or a null separator) writes one line; urlSafe selects the '-' and '_'
     * alphabet.
     */
    public ByteCodec(int lineLength, byte[] lineSeparator, boolean urlSafe) {
        if (urlSafe) {
            this.encoder = Base64.getUrlEncoder();
            this.decoder = Base64.getUrlDecoder();
        } else if (lineLength > 0 && lineSeparator != null) {
            this.encoder = Base64.getMimeEncoder(lineLength, lineSeparator);
            this.decoder = Base64.getMimeDecoder();
        } else {
            this.encoder = Base64.getEncoder();
            this.decoder = Base64.getMimeDecoder();
        }
    }

    public byte[] decode(byte[] text) {
        return text != null ? decoder.decode(text) : null;
    }

    public byte[] encode(byte[] bytes) {
        return bytes != null ? encoder.encode(bytes) : null;
    }
}
