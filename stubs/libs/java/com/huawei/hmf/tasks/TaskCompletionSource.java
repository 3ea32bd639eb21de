/*
 * Stand-in for com.huawei.hmf.tasks.TaskCompletionSource (Huawei hmf-tasks library, not served by
 * Maven Central): the producer side of a Task.
 */
package com.huawei.hmf.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
