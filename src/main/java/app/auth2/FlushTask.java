package app.auth2;

/**
 * Sends the answer to a pushed context (the signed data of its queries) to the server.
 */
final class FlushTask extends Dispatcher {
    static final Object KEY = FlushTask.class;

    private final SyncConfig2 request;
    private final AnswerType answer;

    FlushTask(SessionController controller, SyncConfig2 request, AnswerType answer) {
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
            return controller.valueFactory.fromEntry(request, answer);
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
