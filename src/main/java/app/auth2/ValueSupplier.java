/*
 * Supplier interface whose get method returns an untyped Object value.
 */
package app.auth2;

public interface ValueSupplier {
    Object get();
}
