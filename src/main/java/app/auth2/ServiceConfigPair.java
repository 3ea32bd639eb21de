/*
 * Holder pairing an Executor with a ForwardTaskExecutor in public final fields that the
 * constructor sets once.
 */
package app.auth2;

public final class ServiceConfigPair {
    public final Executor service;
    public final ForwardTaskExecutor settings;

    public ServiceConfigPair(Executor service, ForwardTaskExecutor settings) {
        this.service  = service;
        this.settings = settings;
    }
}
