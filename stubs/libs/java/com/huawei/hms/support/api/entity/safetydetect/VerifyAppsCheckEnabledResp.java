/*
 * Stand-in for com.huawei.hms.support.api.entity.safetydetect.VerifyAppsCheckEnabledResp (HMS
 * safety detect library, not served by Maven Central): whether the apps check is enabled.
 */
package com.huawei.hms.support.api.entity.safetydetect;

public class VerifyAppsCheckEnabledResp {
    private final boolean result;

    public VerifyAppsCheckEnabledResp(boolean result) {
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }
}
