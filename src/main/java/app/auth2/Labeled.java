/*
 * Exposes a single string label for any implementing type.
 */
package app.auth2;

public interface Labeled {

    String getLabel();
}
