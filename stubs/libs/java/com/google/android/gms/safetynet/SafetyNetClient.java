/*
 * Stand-in for com.google.android.gms.safetynet.SafetyNetClient (play-services-safetynet, not
 * served by Maven Central). This host has no Verify Apps service: the setting starts enabled,
 * enabling it keeps it enabled, and no app on this host is harmful, so the list of harmful apps is
 * empty. Every call answers with a completed task.
 */
package com.google.android.gms.safetynet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public class SafetyNetClient {

    private volatile boolean verifyAppsEnabled = true;

    SafetyNetClient() {
    }

    public Task<SafetyNetApi.VerifyAppsUserResponse> isVerifyAppsEnabled() {
        return Tasks.forResult(new SafetyNetApi.VerifyAppsUserResponse(verifyAppsEnabled));
    }

    public Task<SafetyNetApi.VerifyAppsUserResponse> enableVerifyApps() {
        verifyAppsEnabled = true;
        return isVerifyAppsEnabled();
    }

    public Task<SafetyNetApi.HarmfulAppsResponse> listHarmfulApps() {
        return Tasks.forResult(new SafetyNetApi.HarmfulAppsResponse(new ArrayList<HarmfulAppsData>()));
    }
}
