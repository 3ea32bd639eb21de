/*
 * Stand-in for com.google.android.gms.safetynet.SafetyNetApi (play-services-safetynet, not served
 * by Maven Central): the response types of SafetyNetClient.
 */
package com.google.android.gms.safetynet;

import java.util.List;

public interface SafetyNetApi {

    class VerifyAppsUserResponse {
        private final boolean verifyAppsEnabled;

        public VerifyAppsUserResponse(boolean verifyAppsEnabled) {
            this.verifyAppsEnabled = verifyAppsEnabled;
        }

        public boolean isVerifyAppsEnabled() {
            return verifyAppsEnabled;
        }
    }

    /**
     * Only the list: unlike Play services, this stub reports no last scan time.
     */
    class HarmfulAppsResponse {
        private final List<HarmfulAppsData> harmfulAppsList;

        public HarmfulAppsResponse(List<HarmfulAppsData> harmfulAppsList) {
            this.harmfulAppsList = harmfulAppsList;
        }

        public List<HarmfulAppsData> getHarmfulAppsList() {
            return harmfulAppsList;
        }
    }
}
