/*
 * Converts strings to and from UTF-8 bytes. Unlike StringBytes, null input is rejected with a
 * NullPointerException from checkNotNull.
 */
package app.util;

import com.google.common.base.Preconditions;

import java.io.UnsupportedEncodingException;

/**
 * A codec to convert Java strings from and to UTF8 character encoding.
 */
public final class Utf8Codec {
    public static byte[] encodeUtf8(String input) {
        Preconditions.checkNotNull(input);
        try {
            return input.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String decodeUtf8(byte[] input) {
        Preconditions.checkNotNull(input);
        try {
            return new String(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
