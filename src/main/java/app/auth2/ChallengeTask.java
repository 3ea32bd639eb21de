package app.auth2;

/**
 * Sends the signatures made for a certificate check (or the error that stopped them) back to the server.
 */
final class ChallengeTask extends ProtocolMessageTask {
    static final Object KEY = ChallengeTask.class;

    private final RequestInfo request;
    private final AnswerType answer;

    ChallengeTask(SessionController controller, RequestInfo request, AnswerType answer) {
        super(controller, KEY);
        this.request = request;
        this.answer = answer;
    }

    @Override
    final Object buildMessage(ValueFactory factory) throws ParseFailure {
        return factory.fromRequest(request, answer);
    }
}
