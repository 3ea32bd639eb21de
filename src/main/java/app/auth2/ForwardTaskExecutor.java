package app.auth2;

/**
 * Runs the SDK's work (connects, disconnects, requests) off the caller's thread, one task after another.
 */
public interface ForwardTaskExecutor extends Executor {
}
