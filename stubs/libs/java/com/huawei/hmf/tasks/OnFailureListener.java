/*
 * Stand-in for com.huawei.hmf.tasks.OnFailureListener (Huawei hmf-tasks library, not served by
 * Maven Central): called with the exception of a task that failed.
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
