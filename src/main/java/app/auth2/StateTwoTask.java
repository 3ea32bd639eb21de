/*
 * Connect-flow step that raises the stage from 1 to 2.
 */
package app.auth2;

final class StateTwoTask extends TaskNode {
    final ConnectionManager manager;

    StateTwoTask(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    final void execute() {
        manager.failureCount.set(2);
    }
}
