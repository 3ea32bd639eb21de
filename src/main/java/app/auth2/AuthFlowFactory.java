package app.auth2;

/**
 * Runs the steps of an answer: the work on the SDK's thread, the callbacks on the callback
 * executor.
 */
final class AuthFlowFactory {
    private final CallbackExecutor callbacks;
    private final ForwardTaskExecutor work;

    AuthFlowFactory(CallbackExecutor callbacks, ForwardTaskExecutor work) {
        this.callbacks = callbacks;
        this.work = work;
    }

    void runStep(Runnable step) {
        work.execute(step);
    }

    void runCallback(Runnable callback) {
        callbacks.execute(callback);
    }
}
