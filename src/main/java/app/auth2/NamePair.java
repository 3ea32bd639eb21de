/*
 * Immutable pair of a name string and its value string.
 */
package app.auth2;

final class NamePair {
    final String name;
    final String value;

    NamePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
