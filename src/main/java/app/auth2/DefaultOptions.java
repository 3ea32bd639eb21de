/*
 * A final subclass of BaseOptions that adds no members of its own.
 */
package app.auth2;

public final class DefaultOptions extends BaseOptions {}
