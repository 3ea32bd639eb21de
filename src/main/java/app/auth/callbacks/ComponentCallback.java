/*
 * Declares no methods; implementing it only marks a class with this type.
 */
package app.auth.callbacks;

public interface ComponentCallback {
}
