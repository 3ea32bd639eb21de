/*
 * Mutable holder for one public name string, with no behavior.
 */
package app.auth2;

public final class Label {
    public String name;
}
