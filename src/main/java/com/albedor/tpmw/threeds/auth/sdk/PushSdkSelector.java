package com.albedor.tpmw.threeds.auth.sdk;

import com.albedor.tpmw.pushnotification.fcm.FcmPushSdk;
import com.albedor.tpmw.pushnotification.hcm.HcmSdkHolder;
import com.albedor.tpmw.pushnotification.sdk.PushSdk;

final class PushSdkSelector {
    private static boolean isAvailable(PushSdk pushSdk) {
        return pushSdk.getPushServiceAvailability().isEnabled();
    }

    /**
     * Selects the Push SDK with preference for the FCM service first.
     *
     * @param pushNotificationSdkFcm The push SDK for FCM service.
     * @param pushNotificationSdkHcm The push SDK for HCM service.
     * @return the selected push SDK or null if none of the SDKs are available.
     */
    static PushSdk selectPushSdk(FcmPushSdk pushNotificationSdkFcm, HcmSdkHolder pushNotificationSdkHcm) {
        // Keep the order to select FCM first.
        if ((pushNotificationSdkFcm != null) && isAvailable(pushNotificationSdkFcm.getSdk())) {
            // FCM wins whenever it is available, even if HCM is available too. A null holder
            // counts as unavailable.
            return pushNotificationSdkFcm.getSdk();
        } else if ((pushNotificationSdkHcm != null) && isAvailable(pushNotificationSdkHcm.getSdk())) {
            return pushNotificationSdkHcm.getSdk();
        }
        // Callers must handle null; it means neither SDK is present and enabled.
        return null;
    }
}
