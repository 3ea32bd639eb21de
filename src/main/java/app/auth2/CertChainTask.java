package app.auth2;

/**
 * Asks the server for the certificate pins of the session's hosts, naming the versions of the
 * configuration the device holds; the pins arrive through the relay.
 */
final class CertChainTask extends ProtocolMessageTask {
    static final Object KEY = CertChainTask.class;

    private final AuthPermissions held;

    CertChainTask(SessionController controller, AuthPermissions held) {
        super(controller, KEY);
        this.held = held;
        // Waits for the pins: the request stays pending under KEY.
        this.continuation = new Runnable() {
            @Override
            public void run() {
            }
        };
    }

    @Override
    final Object buildMessage(ValueFactory factory) throws ParseFailure {
        return factory.fromFrame(held);
    }
}
