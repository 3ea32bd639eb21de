package app.util;

import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Utility methods to check for null values.
 */
public class NullChecker {
    /**
     * Requires that the given object is not null.
     *
     * @param obj  an object
     * @param what a String describing the object
     * @param <T>  the type of the object
     * @return the object if it is not {@code null}
     * @throws CoreException if the object is {@code null}
     */

    public static <T> T requireNonNull(T obj, String what) throws CoreException {
        // Throws a checked CoreException with coreError101000 instead of NullPointerException; for
        // what "token" the message is "token is null". Returning the object lets the check be used
        // inline in an assignment.
        if (obj == null) {
            throw CoreException.forError(CoreErrors.coreError101000()).setMessage(what + " is null").build();
        }
        return obj;
    }
}
