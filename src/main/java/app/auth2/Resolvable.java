/*
 * Extends ValueSupplier with value, result and state getters and two resolvers.
 */
package app.auth2;

public interface Resolvable extends ValueSupplier {
    Object getValue();

    Object getResult();

    Object getState();

    Object resolve(TypeVisitor typeVisitor);

    Object resolveWith(Session session);
}
