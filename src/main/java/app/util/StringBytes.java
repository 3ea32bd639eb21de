/*
 * Converts between strings and UTF-8 bytes; each conversion passes null through as null instead of
 * throwing.
 */
package app.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class StringBytes {

    public static final Charset utf8 = StandardCharsets.UTF_8;

    public static String toText(byte[] bytes) {
        return bytes != null ? new String(bytes, utf8) : null;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static byte[] toBytes(String text) {
        return text != null ? text.getBytes(utf8) : null;
    }
}
