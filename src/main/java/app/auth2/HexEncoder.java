/*
 * Turns bytes into the codec's hex output and hex text back into bytes, collecting HexCodec's
 * output in a new ByteArrayOutputStream on each call.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Hex text to bytes and back through the shared HexCodec.
 */
final class HexEncoder {
    /**
     * One codec instance is shared by all calls.
     */
    private static final HexCodec codec = new HexCodec();

    static byte[] encode(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            codec.writeBytes(data, data.length, out);
        } catch (IOException e) {
            throw new IllegalStateException("exception encoding Hex string: " + e.getMessage());
        }
        return out.toByteArray();
    }

    static byte[] decode(String data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            codec.writeString(data, out);
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException("exception decoding Hex string: " + e.getMessage());
        }
        return out.toByteArray();
    }
}
