/*
 * Last step of the connect flow, run after TokenGate passes; it raises the stage to 4.
 */
package app.auth2;

final class StateFourTask extends TaskNode {
    final ConnectionManager manager;

    StateFourTask(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    final void execute() {
        manager.failureCount.set(4);
    }
}
