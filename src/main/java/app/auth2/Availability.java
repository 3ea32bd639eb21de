/*
 * Declares one yes-or-no check that implementers answer through isAvailable.
 */
package app.auth2;

public interface Availability {
    boolean isAvailable();
}
