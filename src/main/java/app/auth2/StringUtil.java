/*
 * Static helpers that convert between strings, chars and bytes: a UTF-8 byte count, ASCII-only
 * lowercasing, one-byte-per-char mappings, and a UTF-8 encoder. toUtf8Bytes feeds the char array
 * through encodeUtf8 into writeUtf8, which writes into an in-memory stream.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public final class StringUtil {
    /**
     * Null counts as 0 bytes, as does a failure to find the UTF-8 charset.
     */
    public static int utf8Length(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return str.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * Only A to Z change, so "ÄB" becomes "Äb"; when nothing changes, the same String instance is
     * returned.
     */
    public static String toLowerAscii(String str) {
        char[] chars = str.toCharArray();
        boolean changed = false;
        for (int i = 0; i != chars.length; i++) {
            char ch = chars[i];
            if ('A' <= ch && 'Z' >= ch) {
                chars[i] = (char) (ch - 'A' + 'a');
                changed = true;
            }
        }
        if (changed) {
            return new String(chars);
        }
        return str;
    }

    /**
     * Keeps the low 8 bits of each char, so 'é' (233) becomes byte -23, and chars above 255 lose
     * their high bits.
     */
    public static byte[] toBytes(String str) {
        byte[] bytes = new byte[str.length()];
        for (int i = 0; i != bytes.length; i++) {
            bytes[i] = (byte) str.charAt(i);
        }
        return bytes;
    }

    private static byte[] encodeUtf8(char[] chars) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            writeUtf8(chars, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("cannot encode string to byte array!");
        }
    }

    public static char[] toChars(byte[] bytes) {
        char[] chars = new char[bytes.length];
        for (int i = 0; i != chars.length; i++) {
            // Masking with 255 maps byte -23 back to char 233, which undoes toBytes for chars 0 to
            // 255.
            chars[i] = (char) (bytes[i] & 255);
        }
        return chars;
    }

    /* Writes the characters as UTF-8, joining surrogate pairs into four-byte sequences. */
    private static void writeUtf8(char[] chars, OutputStream outputStream) throws IOException {
        for (int i = 0; i < chars.length; i++) {
            int ch = chars[i];
            // For 'é' (233), the two-byte branch writes (233 >> 6) | 192 = 195, and the shared
            // last step writes (233 & 63) | 128 = 169.
            if (ch >= 128) {
                if (ch < 2048) {
                    outputStream.write((ch >> 6) | 192);
                } else if (ch >= 55296 && ch <= 57343) {
                    i++;
                    if (i >= chars.length) {
                        throw new IllegalStateException("invalid UTF-16 codepoint");
                    }
                    char low = chars[i];
                    if (ch > 56319) {
                        throw new IllegalStateException("invalid UTF-16 codepoint");
                    }
                    ch = (((ch & 1023) << 10) | (low & 1023)) + 65536;
                    outputStream.write((ch >> 18) | 240);
                    outputStream.write(((ch >> 12) & 63) | 128);
                    outputStream.write(((ch >> 6) & 63) | 128);
                } else {
                    outputStream.write((ch >> 12) | 224);
                    outputStream.write(((ch >> 6) & 63) | 128);
                }
                ch = (ch & 63) | 128;
            }
            outputStream.write(ch);
        }
    }

    public static byte[] toUtf8Bytes(String str) {
        return encodeUtf8(str.toCharArray());
    }
}
