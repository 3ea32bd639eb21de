package app.auth2;

/**
 * Asks the server for the certificate pins of the session's hosts, naming the versions of the
 * configuration the device holds; the pins arrive through the relay.
 */
final class CertChainTask extends Dispatcher {
    static final Object KEY = CertChainTask.class;

    private final AuthPermissions held;

    CertChainTask(SessionController controller, AuthPermissions held) {
        super(controller);
        this.held = held;
        this.handler = new TimeoutHandler(this);
        // Waits for the pins: the request stays pending under KEY.
        this.continuation = new Runnable() {
            @Override
            public void run() {
            }
        };
    }

    /**
     * Null when the session's protocol has no such message (ParseFailure).
     */
    private Object buildMessage() {
        try {
            return controller.valueFactory.fromFrame(held);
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
