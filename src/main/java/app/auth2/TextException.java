/*
 * BaseException subtype that only passes its message to the superclass.
 */
package app.auth2;

public final class TextException extends BaseException {
    public TextException(String message) {
        super(message);
    }
}
