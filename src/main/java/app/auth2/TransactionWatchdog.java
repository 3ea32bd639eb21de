/*
 * PeriodicTask built with 15000 and a label that ends in the current time in milliseconds. Each
 * doWork call releases the owner passed in.
 */
package app.auth2;

/**
 * Watchdog that releases its owner when it fires.
 */
public final class TransactionWatchdog extends PeriodicTask {
    private final Releasable owner;

    TransactionWatchdog(Releasable releasable) {
        super((long) 15000, new StringBuilder("SessionWatchdog-").append(System.currentTimeMillis()).toString());
        this.owner = releasable;
    }

    @Override
    public final void doWork() {
        this.owner.release();
    }
}
