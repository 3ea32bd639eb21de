package app.auth2;

/**
 * Runs the callbacks the SDK makes to the app.
 */
public interface CallbackExecutor extends Executor {
}
