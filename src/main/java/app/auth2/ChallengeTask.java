package app.auth2;

/**
 * Sends the signatures made for a certificate check (or the error that stopped them) back to the server.
 */
final class ChallengeTask extends Dispatcher {
    static final Object KEY = ChallengeTask.class;

    private final RequestInfo request;
    private final AnswerType answer;

    ChallengeTask(SessionController controller, RequestInfo request, AnswerType answer) {
        super(controller);
        this.request = request;
        this.answer = answer;
        this.handler = new TimeoutHandler(this);
    }

    /**
     * Null when the session's protocol has no such message (ParseFailure), and the task then
     * fails as not supported.
     */
    private Object buildMessage() {
        try {
            return controller.valueFactory.fromRequest(request, answer);
        } catch (ParseFailure e) {
            return null;
        }
    }

    @Override
    final Object buildResult() {
        return buildMessage();
    }

    @Override
    final boolean isTimedOut() {
        return buildMessage() != null;
    }

    @Override
    final Object buildError() {
        return KEY;
    }
}
