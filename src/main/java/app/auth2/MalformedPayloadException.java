/*
 * Checked exception signalling a malformed payload, with a fixed message.
 */
package app.auth2;

public final class MalformedPayloadException extends Exception {
    public MalformedPayloadException() { super("Protobyte payload malformed"); }
}
