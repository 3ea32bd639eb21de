/*
 * Endpoint subclass that adds only a public, unvalidated name field.
 */
package app.auth2;

public final class SessionStart extends Endpoint {
   public String name;
}
