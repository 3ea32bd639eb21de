package com.albedor.tpmw.mws.v2.authentication.biometrics;

import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.authentication.EnrollPublicKeyRequestV2;

/**
 * Enrolls the biometric public key with the back end, as a step of the given authentication flow.
 */
public class EnrollBiometricRequestV2 extends EnrollPublicKeyRequestV2 {

    public EnrollBiometricRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }
}
