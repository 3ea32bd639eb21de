/*
 * Stand-in for com.huawei.hmf.tasks.TaskExecutors (Huawei hmf-tasks library, not served by Maven
 * Central): the executors that task listeners can be run on.
 */
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    private static final Executor IMMEDIATE = Runnable::run;

    private TaskExecutors() {
    }

    /**
     * Runs the listener on the thread that completes the task, or at once when it is complete.
     */
    public static Executor immediate() {
        return IMMEDIATE;
    }

    /**
     * Posts the listener to the main looper.
     */
    public static Executor uiThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
