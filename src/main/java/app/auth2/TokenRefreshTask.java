package app.auth2;

/**
 * Asks the server for new tokens of the session, telling it the device's time; they arrive
 * through the relay.
 */
final class TokenRefreshTask extends Dispatcher {
    static final Object KEY = TokenRefreshTask.class;

    TokenRefreshTask(SessionController controller) {
        super(controller);
        this.handler = new TimeoutHandler(this);
        // Waits for the tokens: the request stays pending under KEY.
        this.continuation = new Runnable() {
            @Override
            public void run() {
            }
        };
    }

    @Override
    final Object buildResult() {
        return controller.valueFactory.create();
    }

    @Override
    final Object buildError() {
        return KEY;
    }
}
