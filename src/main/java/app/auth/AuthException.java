/*
 * Checked exception for SDK failures, with a message and optionally the cause behind it.
 */
package app.auth;

public class AuthException extends Exception {
    public AuthException(String message) {
        super(message);
    }

    public AuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
