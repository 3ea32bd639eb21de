package app.auth2;

/**
 * Sends the answer to a pushed context (the signed data of its queries) to the server.
 */
final class FlushTask extends ProtocolMessageTask {
    static final Object KEY = FlushTask.class;

    private final SyncConfig2 request;
    private final AnswerType answer;

    FlushTask(SessionController controller, SyncConfig2 request, AnswerType answer) {
        super(controller, KEY);
        this.request = request;
        this.answer = answer;
    }

    @Override
    final Object buildMessage(ValueFactory factory) throws ParseFailure {
        return factory.fromEntry(request, answer);
    }
}
