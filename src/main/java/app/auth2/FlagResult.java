/*
 * Result marker holding one boolean flag fixed at construction.
 */
package app.auth2;

public class FlagResult implements ResultMarker {
    boolean enabled;

    public FlagResult(boolean result) {
        this.enabled = result;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
