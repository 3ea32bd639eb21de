/*
 * Any object that exposes a text label through getLabel.
 */
package app.auth;

public interface Labeled {
    String getLabel();
}
