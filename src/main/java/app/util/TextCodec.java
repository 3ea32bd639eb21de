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
     * Text becomes UTF-8 bytes before encoding; decode runs the same steps in the opposite order.
     */
    public static byte[] encode(String input) {
        byte[] bytes = StringBytes.toBytes(input);
        return createCodec().encode(bytes);
    }

    public static String decode(byte[] input) {
        byte[] bytes = createCodec().decode(input);
        return StringBytes.toText(bytes);
    }
}
