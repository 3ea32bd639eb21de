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

    /**
     * flags as android.util.Base64 names them; this encoder writes URL-safe text without line
     * breaks, the only form it takes (URL_SAFE | NO_WRAP, 10).
     */
    static String encode(byte[] data, int flags) {
        if (flags != (android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP)) {
            throw new IllegalArgumentException("Unsupported Base64 flags " + flags);
        }
        return encode(data);
    }
}
