/*
 * Stand-in for com.huawei.hms.support.api.safetydetect.SafetyDetect (HMS safety detect library,
 * not served by Maven Central): the entry point that hands out the client.
 */
package com.huawei.hms.support.api.safetydetect;

import android.content.Context;

public final class SafetyDetect {
    private SafetyDetect() {
    }

    public static SafetyDetectClient getClient(Context context) {
        return new SafetyDetectClient();
    }
}
