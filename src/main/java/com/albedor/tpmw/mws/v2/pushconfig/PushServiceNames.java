/*
 * Maps a PushConfig.Service to the provider name string that MWS request bodies carry, such as
 * rnsProvider in StartRegistrationRequestV2.
 */
package com.albedor.tpmw.mws.v2.pushconfig;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsError;
import com.albedor.tpmw.pushnotification.sdk.model.PushConfig;

public final class PushServiceNames {

    /**
     * FIREBASE_CLOUD_MESSAGING gives FCM and ONE_SIGNAL gives ONESIGNAL. Any other constant throws
     * a CoreException built on a conflict error that names the service. A null service throws
     * NullPointerException at the switch.
     */
    public static String toServiceName(PushConfig.Service service) throws CoreException {
        switch (service) {
            case FIREBASE_CLOUD_MESSAGING:
                return "FCM";
            case ONE_SIGNAL:
                return "ONESIGNAL";
            default:
                throw CoreException.forError(MwsError.createConflictError()).withMessage("The provided PushConfig.Service [{}] is not supported.", service).build();
        }
    }
}
