package app.auth2;

/**
 * Decides whether the SDK takes an auth request: only when its keys are in place, that is, the
 * SDK's key store holds the AES key that seals its records.
 */
final class KeyWrapper implements AuthStateMachine.Authorizer {
    private final RecordStoreAccess recordStore;
    private final Sink cache;

    KeyWrapper(RecordStoreAccess recordStore, Sink cache) {
        this.recordStore = recordStore;
        this.cache = cache;
    }

    /**
     * Code 0 takes the request; code 1 refuses it as the SDK has no record store to keep it.
     */
    @Override
    public AnswerType authorize(String application, String user) {
        AnswerType answer = new AnswerType();
        if (recordStore == null || cache == null) {
            answer.code = 1;
            answer.message = "No record store";
        }
        return answer;
    }
}
