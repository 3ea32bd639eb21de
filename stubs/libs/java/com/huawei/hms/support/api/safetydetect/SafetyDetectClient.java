/*
 * Stand-in for com.huawei.hms.support.api.safetydetect.SafetyDetectClient (HMS safety detect
 * library, not served by Maven Central). The apps check starts disabled and stays enabled once
 * enableAppsCheck was called (kept per process, as the device setting it stands for); this host
 * has no harmful apps, so the list is empty. Each task is complete when returned.
 */
package com.huawei.hms.support.api.safetydetect;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.support.api.entity.safetydetect.MaliciousAppsData;
import com.huawei.hms.support.api.entity.safetydetect.MaliciousAppsListResp;
import com.huawei.hms.support.api.entity.safetydetect.VerifyAppsCheckEnabledResp;

import java.util.ArrayList;

public class SafetyDetectClient {
    private static volatile boolean appsCheckEnabled;

    SafetyDetectClient() {
    }

    public Task<VerifyAppsCheckEnabledResp> isVerifyAppsCheck() {
        TaskCompletionSource<VerifyAppsCheckEnabledResp> source = new TaskCompletionSource<>();
        source.setResult(new VerifyAppsCheckEnabledResp(appsCheckEnabled));
        return source.getTask();
    }

    public Task<VerifyAppsCheckEnabledResp> enableAppsCheck() {
        appsCheckEnabled = true;
        return isVerifyAppsCheck();
    }

    public Task<MaliciousAppsListResp> getMaliciousAppsList() {
        TaskCompletionSource<MaliciousAppsListResp> source = new TaskCompletionSource<>();
        if (appsCheckEnabled) {
            source.setResult(new MaliciousAppsListResp(new ArrayList<MaliciousAppsData>()));
        } else {
            source.setException(new IllegalStateException("The apps check is not enabled."));
        }
        return source.getTask();
    }
}
