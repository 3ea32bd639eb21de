/*
 * A LiteralBytes subclass that adds nothing beyond its package-private constructor.
 */
package app.auth2;

public final class RawValue
    extends LiteralBytes {
    RawValue(final byte[] array) {
        super(array);
    }
}
