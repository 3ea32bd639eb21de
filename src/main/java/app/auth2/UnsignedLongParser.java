/*
 * Tests whether a string is a decimal long of zero or more. Long.valueOf parses it, and both a
 * NumberFormatException and a negative value lead to false.
 */
package app.auth2;

public final class UnsignedLongParser {
	private static int stepCounter;
	private static int stepMirror = 1;

    public static boolean isNonNegativeLong(String str) {
        int step = stepCounter + 67;
        stepMirror = step % 128;
        int parity = step % 2;
        try {
            long value;
            if (parity == 0) {
                // For example, "42" parses and passes. "9223372036854775808" exceeds
                // Long.MAX_VALUE, so Long.valueOf throws and the result is false; null and
                // non-numeric text throw the same exception.
                value = Long.valueOf(str).longValue();
            } else {
                value = Long.valueOf(str).longValue();
            }
            // A negative value such as "-5" is sent through the same catch block, giving false.
            if (value < 0L) {
                throw new NumberFormatException();
            }
            if (value > Long.MAX_VALUE) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException unused) {
            return false;
        }
        int mirror = stepMirror;
        int parsedStep = mirror + 73;
        stepCounter = parsedStep % 128;
        int parsedParity = parsedStep % 2;
        int doneStep = mirror + 109;
        stepCounter = doneStep % 128;
        if (doneStep % 2 == 0) {
            return true;
        }
        throw null;
    }
}
