/*
 * Unchecked exception that carries only a message text.
 */
package app.auth2;

final class DecodeException extends RuntimeException {
	DecodeException(String msg) {
		super(msg);
	}
}
