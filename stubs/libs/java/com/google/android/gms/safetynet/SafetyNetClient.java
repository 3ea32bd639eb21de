/*
 * Stand-in for com.google.android.gms.safetynet.SafetyNetClient (play-services-safetynet, not
 * served by Maven Central). This host has no Verify Apps service: the setting starts enabled,
 * enabling it keeps it enabled, and the list of harmful apps is whatever a test puts in it (empty
 * by default). Every call answers with a completed task.
 */
package com.google.android.gms.safetynet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SafetyNetClient {

    private volatile boolean verifyAppsEnabled = true;
    private final List<HarmfulAppsData> harmfulApps = Collections.synchronizedList(new ArrayList<HarmfulAppsData>());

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
        synchronized (harmfulApps) {
            return Tasks.forResult(new SafetyNetApi.HarmfulAppsResponse(new ArrayList<>(harmfulApps)));
        }
    }

    /** Not in the library: sets the Verify Apps setting of this host. */
    public void setVerifyAppsEnabled(boolean enabled) {
        verifyAppsEnabled = enabled;
    }

    /** Not in the library: the harmful apps this host reports. */
    public List<HarmfulAppsData> getHarmfulApps() {
        return harmfulApps;
    }
}
