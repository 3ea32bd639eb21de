package app.auth2;

/**
 * A request whose message the session's protocol builds (the controller's valueFactory). Null when
 * the protocol has no such message (ParseFailure), and the task then fails as not supported.
 */
abstract class ProtocolMessageTask extends Dispatcher {
    private final Object key;

    ProtocolMessageTask(SessionController controller, Object key) {
        super(controller);
        this.key = key;
        this.handler = new TimeoutHandler(this);
    }

    abstract Object buildMessage(ValueFactory factory) throws ParseFailure;

    private Object messageOrNull() {
        try {
            return buildMessage(controller.valueFactory);
        } catch (ParseFailure e) {
            return null;
        }
    }

    @Override
    final Object buildResult() {
        return messageOrNull();
    }

    @Override
    final boolean isTimedOut() {
        return messageOrNull() != null;
    }

    @Override
    final Object buildError() {
        return key;
    }
}
