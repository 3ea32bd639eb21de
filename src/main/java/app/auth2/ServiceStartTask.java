/*
 * Chain step that resets and starts the server worker; any exception becomes SERVICE_UNAVAILABLE,
 * which is sent to the manager's queued connect callbacks.
 */
package app.auth2;

import app.auth.ErrorCode;

final class ServiceStartTask extends TaskNode {
    final ConnectionManager owner;

    ServiceStartTask(ConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    final void execute() {
        TransactionWorker worker = owner.server;
        try {
            worker.reset();
            worker.start();
        } catch (Exception ex) {
            this.fail(ErrorCode.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    final void fail(ErrorCode exc) {
        // Queued callbacks get the error directly; the base TaskNode fail is not called.
        owner.listener.onError(exc);
    }
}
