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

    Object fromConfig(ConfigSpec configSpec) throws ParseFailure;

    Object fromEntry(SyncConfig2 syncConfig2, AnswerType answerType) throws ParseFailure;

    Object fromEvent(ForwardSyncDto forwardSyncDto);

    Object fromFrame(AuthPermissions authPermissions) throws ParseFailure;

    Object fromIntent(Notice notice);

    Object fromKey(AuthRequest2 authRequest2, AnswerType answerType);

    Object fromLink(CsrRequest csrRequest, AnswerType answerType) throws ParseFailure;

    Object fromQuery(QuerySpec querySpec, AnswerType answerType) throws ParseFailure;

    Object fromRequest(BundleVerifyRequest bundleVerifyRequest, AnswerType answerType) throws ParseFailure;

    Object fromSpec(DataUpdate dataUpdate) throws ParseFailure;

    Object fromString(String str) throws ParseFailure;

    Object reset();

    Object toBytes();
}
