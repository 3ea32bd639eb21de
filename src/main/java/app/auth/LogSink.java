package app.auth;

/**
 * Receives the SDK's log lines.
 */
public interface LogSink {
    boolean isReady();

    void onResult(int level, String message);
}
