/*
 * Holds at most one pin update in memory, and each set replaces it, with null emptying it. All
 * three methods lock on the instance, so every reader sees the latest value.
 */
package app.auth2;

/**
 * Keeps the last pin update in memory.
 */
final class DefaultPinUpdateCache implements PinUpdateCache {
    private PinUpdate update;

    @Override
    public final synchronized boolean hasUpdate()
    {
        return this.update != null;
    }

    @Override
    public final synchronized PinUpdate getUpdate()
    {
        return this.update;
    }

    @Override
    public final synchronized void setUpdate(final PinUpdate update)
    {
        this.update = update;
    }
}
