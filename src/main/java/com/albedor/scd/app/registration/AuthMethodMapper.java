/*
 * Translates the service's RegistrationAuthType into the MwsAuthMethod constant of the same name.
 * A null type fails checkNotNull with a NullPointerException, and the default branch only fires
 * for an enum constant that has no case here.
 */
package com.albedor.scd.app.registration;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.mws.v2.threeds.registration.MwsAuthMethod;

class AuthMethodMapper {
    static MwsAuthMethod toMwsAuthMethod(ThreeDsRegistrationService.RegistrationAuthType authType) {
        Preconditions.checkNotNull(authType);
        switch (authType) {
            case BIOMETRIC_AND_PIN:
                return MwsAuthMethod.BIOMETRIC_AND_PIN;
            case BIOMETRIC:
                return MwsAuthMethod.BIOMETRIC;
            case PIN:
                return MwsAuthMethod.PIN;
            case NONE:
                return MwsAuthMethod.NONE;
            default:
                throw new IllegalArgumentException(String.format("Unsupported type '%s'.", authType));
        }
    }
}
