package lib.common.text.checks;

/**
 * Utility methods to check text values.
 */
public final class TextChecks {

    private TextChecks() {
    }

    /**
     * Returns true for a null string and for a string of length zero.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
