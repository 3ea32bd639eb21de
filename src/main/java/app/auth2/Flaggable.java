/*
 * Lets callers ask one object whether it is currently enabled.
 */
package app.auth2;

public interface Flaggable {

  boolean isEnabled();

}
