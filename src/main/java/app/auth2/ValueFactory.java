package app.auth2;

/**
 * <p>
 * A factory for creating objects.
 * <p>
 * Every method returns Object, so callers must cast. fromEvent, fromIntent, fromKey, create, reset
 * and toBytes declare no ParseFailure.
 */
public interface ValueFactory extends ValueSupplier {
    /**
     * <p>
     * Creates and returns an item.
     */
    Object create();

    Object fromBinding(SignupData signupData) throws ParseFailure;

    Object fromConfig(ConfigRequest configRequest) throws ParseFailure;

    Object fromEntry(SyncConfig2 syncConfig2, AnswerType answerType) throws ParseFailure;

    Object fromEvent(ForwardSyncDto forwardSyncDto);

    Object fromFrame(AuthPermissions authPermissions) throws ParseFailure;

    Object fromIntent(TokenHolder tokenHolder);

    Object fromKey(AuthRequest2 authRequest2, AnswerType answerType);

    Object fromLink(SyncListener syncListener, AnswerType answerType) throws ParseFailure;

    Object fromQuery(CertificateRequest certificateRequest, AnswerType answerType) throws ParseFailure;

    Object fromRequest(RequestInfo requestInfo, AnswerType answerType) throws ParseFailure;

    Object fromSpec(DataUpdate dataUpdate) throws ParseFailure;

    Object fromString(String str) throws ParseFailure;

    Object reset();

    Object toBytes();
}
