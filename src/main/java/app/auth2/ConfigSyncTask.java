package app.auth2;

/**
 * Sends the device's handshake again, so that the server's changed protocol version and
 * configuration are taken up by the session.
 */
final class ConfigSyncTask extends Dispatcher {
    static final Object KEY = ConfigSyncTask.class;

    ConfigSyncTask(SessionController controller) {
        super(controller);
        this.handler = new TimeoutHandler(this);
    }

    @Override
    final Object buildResult() {
        return controller.valueFactory.toBytes();
    }

    @Override
    final Object buildError() {
        return KEY;
    }
}
