package app.util;

/**
 * Codec from text to bytes with character encoding in UTF8 and back.
 */
public final class TextCodec {
    /**
     * A new codec is created on every call, so encode and decode share no state.
     */
    private static ByteCodec createCodec() {
        return new ByteCodec(
                0,
                null,
                false);
    }

    /**
     * Text becomes UTF-8 bytes before decoding; encode runs the same steps in the opposite order.
     */
    public static byte[] decode(String input) {
        byte[] bytes = StringBytes.toBytes(input);
        return createCodec().decode(bytes);
    }

    public static String encode(byte[] input) {
        byte[] bytes = createCodec().encode(input);
        return StringBytes.toText(bytes);
    }
}
