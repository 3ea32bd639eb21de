/*
 * Immutable wrapper around a single name string fixed at construction.
 */
package app.auth2;

public final class NameHolder {
    public final String name;

    public NameHolder(String name) {
        this.name = name;
    }
}
