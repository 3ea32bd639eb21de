/*
 * Unchecked exception that carries only a message, for ForwardSync failures inside this package.
 */
package app.auth2;

final class ForwardSyncException extends RuntimeException {
    ForwardSyncException(String message) {
        super(message);
    }
}
