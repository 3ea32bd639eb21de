/*
 * Stand-in for com.huawei.hmf.tasks.OnCompleteListener (Huawei hmf-tasks library, not served by
 * Maven Central): called with the task once it has completed, whatever the outcome.
 */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
