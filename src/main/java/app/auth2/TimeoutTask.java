/*
 * A request step in a linked chain of TaskNodes, carrying a callback, a timer and a ten-second
 * timeout. run hands control back to the previous node while one exists; otherwise it either
 * reports through the callback or fails. chainTo puts another task in this one's place ahead of
 * the next node and runs it.
 */
package app.auth2;

import app.auth.ErrorCode;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

abstract class TimeoutTask extends TaskNode {
    protected static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10);
    protected Measurable callback;

    Timer timer;

    Runnable continuation;

    /**
     * Fails the task when it waited too long; sessions set it to a TimeoutHandler bound to themselves.
     */
    Runnable handler;

    TimeoutTask(Measurable measurable) {
        this.callback = measurable;
        this.timer = new Timer();
    }

    final void scheduleTask(TimerTask timerTask) {
        // The timer task fires once, after TIMEOUT_MILLIS (10,000 ms).
        this.timer.schedule(timerTask, TIMEOUT_MILLIS);
    }

    final void chainTo(TimeoutTask timeoutTask) {
        // The given task takes over this task's next link and becomes the previous node of that
        // successor. This task then drops its next link, and the new task runs at once, so next
        // must be non-null.
        timeoutTask.next = this.next;
        this.next.previous = timeoutTask;
        this.next = null;
        timeoutTask.run();
    }

    abstract Object buildResult();

    /**
     * The server's answer to the request arrived; the task goes on.
     */
    void onAnswer(Object answer) {
        finish();
    }

    abstract Object buildError();

    boolean isCancelled() {
        return false;
    }

    boolean isTimedOut() {
        return true;
    }

    @Override
    final void execute() {
    }

    @Override
    public final void run() {
        TaskNode taskNode = this.previous;
        // When a previous node exists, only that node runs and this task does nothing more.
        if (taskNode != null) {
            taskNode.run();
        } else if (!isTimedOut()) {
            fail(ErrorCode.OPERATION_NOT_SUPPORTED);
        } else {
            Checkable condition = this.condition;
            // An invalid condition finishes the task without any callback. A continuation passes
            // this task itself to sizeOfMessage and leaves finishing to later. Otherwise the built
            // result goes to sizeOfObject and the task finishes.
            if (condition != null && !condition.isValid()) {
                finish();
            } else if (this.continuation != null) {
                this.callback.sizeOfMessage(this);
            } else {
                this.callback.sizeOfObject(buildResult());
                finish();
            }
        }
    }
}
