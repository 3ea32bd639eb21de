/*
 * Wraps an integer API level and answers threshold checks against it.
 */
package app.auth2;

public final class ApiLevel {

    private int level;

    public ApiLevel(int initialLevel) {
         this.level = initialLevel;
    }

    /**
     * Inclusive: 23 and above give true, 22 gives false.
     */
    public final boolean isAtLeast23() {
        return !(this.level < 23);
    }

    public final boolean isAtLeast26() {
        return !(this.level < 26);
    }
}
