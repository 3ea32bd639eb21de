package app.auth2;

/**
 * A step that sends a request to the server through the connection and, when it waits for the
 * answer, goes on once the answer arrives.
 */
abstract class RelayObserver extends TimeoutTask {
    RelayObserver(Measurable connection) {
        super(connection);
    }
}
