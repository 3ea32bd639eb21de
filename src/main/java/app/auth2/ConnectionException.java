/*
 * Checked exception with no fields, message or constructors of its own.
 */
package app.auth2;

public final class ConnectionException extends Exception {
}
