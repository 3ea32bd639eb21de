/*
 * A Runnable that fails its TimeoutTask with OPERATION_TIMED_OUT when it runs.
 */
package app.auth2;

import app.auth.ErrorCode;

final class TimeoutHandler implements Runnable {
    final TimeoutTask task;

    TimeoutHandler(TimeoutTask timeoutTask) {
        this.task = timeoutTask;
    }

    @Override
    public final void run() {
        this.task.fail(ErrorCode.OPERATION_TIMED_OUT);
    }
}
