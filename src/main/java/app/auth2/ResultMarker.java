/*
 * Empty marker interface for result types.
 */
package app.auth2;

public interface ResultMarker {
}
