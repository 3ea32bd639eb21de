/*
 * Unchecked exception that carries only a message, with no cause.
 */
package app.auth2;

public final class CryptoException extends RuntimeException {
    public CryptoException(String message) {
        super(message);
    }
}
