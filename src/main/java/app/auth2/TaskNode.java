package app.auth2;

import app.auth.ErrorCode;

/**
 * One step of a task chain (the connect flow, a session's requests). Steps are appended with f, gates
 * with b and a change of thread with c; running any step of a chain starts it from its head. A step
 * that is done goes on to the next one (finish, h); a gate that does not hold, or a failure, ends the
 * chain, and the failure goes to the chain's head.
 */
abstract class TaskNode implements Runnable {
    TaskNode previous;
    TaskNode next;
    /**
     * The chain's first step; null for the first step itself.
     */
    TaskNode head;
    /**
     * When set and not valid, the step is skipped.
     */
    Checkable condition;
    private boolean done;

    abstract void execute();

    /**
     * Appends a gate: the steps after it run only while it holds.
     */
    final TaskNode b(final TaskCondition gate) {
        return f(new TaskNode() {
            @Override
            void execute() {
                if (!gate.b()) {
                    stop();
                }
            }
        });
    }

    /**
     * Appends step and returns it, so the chain goes on from there.
     */
    final TaskNode f(TaskNode step) {
        step.previous = this;
        step.head = this.head != null ? this.head : this;
        this.next = step;
        return step;
    }

    /**
     * The steps after this one run on executor.
     */
    final TaskNode c(final Executor executor) {
        return f(new TaskNode() {
            @Override
            public void run() {
                if (previous != null) {
                    previous.run();
                    return;
                }
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            void execute() {
            }
        });
    }

    @Override
    public void run() {
        TaskNode before = this.previous;
        if (before != null) {
            before.run();
            return;
        }
        if (condition != null && !condition.isValid()) {
            finish();
            return;
        }
        execute();
        finish();
    }

    /**
     * The step is done: the next one runs. Only the first call counts.
     */
    final void finish() {
        TaskNode following;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            following = next;
        }
        if (following != null) {
            following.previous = null;
            following.run();
        }
    }

    final void h() {
        finish();
    }

    /**
     * Ends the chain here without running the next step.
     */
    final synchronized void stop() {
        done = true;
    }

    /**
     * Ends the chain and reports the error to its head.
     */
    void fail(ErrorCode error) {
        stop();
        TaskNode first = this.head;
        if (first != null && first != this) {
            first.fail(error);
        }
    }
}
