package app.auth2;

/**
 * URL-safe Base64 text ('-' and '_', padded with '.') through the shared UrlSafeBase64Codec.
 */
final class Base64Encoder {
    private static final UrlSafeBase64Codec codec = new UrlSafeBase64Codec();

    private Base64Encoder() {
    }

    static String encode(byte[] data) {
        return new String(StringUtil.toChars(codec.encode(data, 0, data.length)));
    }

    static byte[] decode(String data) {
        return codec.decode(data);
    }
}
