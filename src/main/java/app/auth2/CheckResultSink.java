package app.auth2;

/**
 * Receives the result of one device check.
 */
public interface CheckResultSink {
    /**
     * 0: the check found nothing; 1: it found what it looks for.
     */
    void setResult(int result);
}
