package app.auth2;

/**
 * Where TransaktSender delivers the queued items; each delivery (or batch) is framed by
 * beginBatch and endBatch.
 */
interface MessageSink {
    void beginBatch() throws Exception;

    void deliver(Object item) throws Exception;

    void endBatch() throws Exception;

    /**
     * A delivery failed; the sender stopped.
     */
    void onError();
}
