/*
 * Stand-in for com.huawei.hmf.tasks.OnCanceledListener (Huawei hmf-tasks library, not served by
 * Maven Central): called when a task was canceled.
 */
package com.huawei.hmf.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
