package app.auth2;

import java.io.UnsupportedEncodingException;

public final class StringUtil {
    /**
     * Counts UTF-8 bytes, not chars. Null returns 0, and so does an encoding failure.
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
}
