package app.auth2;

/**
 * The step of the connect flow that starts the request chain of every stored service.
 */
final class ServiceCheck extends TaskNode {
    private final ConnectionManager manager;

    ServiceCheck(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    void execute() {
        manager.runForEachSession();
    }
}
