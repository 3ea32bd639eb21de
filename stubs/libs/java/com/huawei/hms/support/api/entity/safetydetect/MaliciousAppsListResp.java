/*
 * Stand-in for com.huawei.hms.support.api.entity.safetydetect.MaliciousAppsListResp (HMS safety
 * detect library, not served by Maven Central): the harmful apps found on the device.
 */
package com.huawei.hms.support.api.entity.safetydetect;

import java.util.List;

public class MaliciousAppsListResp {
    private final List<MaliciousAppsData> maliciousAppsList;

    public MaliciousAppsListResp(List<MaliciousAppsData> maliciousAppsList) {
        this.maliciousAppsList = maliciousAppsList;
    }

    public List<MaliciousAppsData> getMaliciousAppsList() {
        return maliciousAppsList;
    }
}
