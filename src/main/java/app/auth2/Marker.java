package app.auth2;

/**
 * Marks a CHOICE value, which is always tagged explicitly.
 */
public interface Marker {
}
