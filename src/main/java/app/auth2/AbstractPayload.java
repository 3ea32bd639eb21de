/*
 * An empty abstract class that declares no fields, constructors or methods.
 */
package app.auth2;

public abstract class AbstractPayload {}
