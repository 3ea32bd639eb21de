package app.auth2;

import app.auth.ErrorCode;

/**
 * A request sent to the server that waits for its answer.
 */
public final class ServerRequest {
    final Object tag;
    final TimeoutTask task;

    ServerRequest(Object tag, TimeoutTask task) {
        this.tag = tag;
        this.task = task;
    }

    /**
     * The answer arrived (answer not null) and the task goes on, or none will come and the task
     * fails.
     */
    public void complete(Object answer) {
        if (answer == null) {
            task.fail(ErrorCode.SDK_DISCONNECTED);
        } else {
            task.onAnswer(answer);
        }
    }
}
