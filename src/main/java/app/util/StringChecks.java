package app.util;

import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Utility methods to check for null values.
 */
public class StringChecks {
    /**
     * Requires that the given string is not null.
     *
     * @throws CoreException if the string is {@code null}
     */

    public static String requireNotNull(String value, String what) throws CoreException {
        // Same as NullChecker.requireNonNull but for strings, with a trailing period in the
        // message; an empty string passes.
        if (value == null) {
            throw CoreException.forError(CoreErrors.coreError101000()).setMessage(what + " is null.").build();
        }
        return value;
    }
}
