/*
 * First step of a new connection: it makes sure a certificate exists, provisioning one when none
 * is stored, and retries failures before handing them to the manager's failure path.
 */
package app.auth2;

import app.auth.ErrorCode;

final class RetryConnectTask extends TaskNode {
    private final int maxRetries = 3;
    final ConnectionManager owner;
    private int retryCount = 0;

    RetryConnectTask(ConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    final void execute() {
        // provisionKey is skipped when a certificate is already stored.
        boolean authenticated = owner.channel.getCertificate() != null;
        if (authenticated) {
            this.h();
        } else {
            // h() is inside the try, so an exception from it also counts as a failed attempt.
            try {
                owner.heartbeat.provisionKey();
                h();
            } catch (Exception ex) {
                ex.getMessage();
                this.fail(ErrorCode.OPERATION_TIMED_OUT);
                return;
            }
        }
    }

    @Override
    final void fail(ErrorCode exc) {
        // The counter is not reset, so each instance gets three attempts in all: failures 1 and 2
        // rerun execute, and the third calls handleConnectionFailure and the base fail.
        boolean canRetry = ++retryCount < maxRetries;
        if (canRetry) {
            this.execute();
        } else {
            ConnectionManager.handleConnectionFailure(owner);
            super.fail(exc);
        }
    }
}
