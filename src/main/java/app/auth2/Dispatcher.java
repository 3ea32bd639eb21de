package app.auth2;

/**
 * A request of one service's session: sent through the session's connection, answered through
 * its tag (buildError).
 */
abstract class Dispatcher extends TimeoutTask {
    final SessionController controller;

    Dispatcher(SessionController controller) {
        super(controller);
        this.controller = controller;
    }
}
