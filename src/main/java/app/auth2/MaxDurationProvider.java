/*
 * Time source that always reports Long.MAX_VALUE, the largest representable value.
 */
package app.auth2;

public final class MaxDurationProvider implements Timestamped {
    @Override
    public final long getTimeMillis() {
        return Long.MAX_VALUE;
    }
}
