package com.albedor.tpmw.mws.v2.authentication.biometrics;

import j.b_2;
import j.p.a;
import j.p.o;

/**
 * Implements the biometric authentication service against MWS endpoints (API version 2).
 */
public interface BiometricAuthService {
    /**
     * Call the biometric authentication init endpoint on MWS.
     */
    @o("authentication/biometric/start")
    b_2<StartBiometricAuthRequestV2.ResponseBody> start(@a final StartBiometricAuthRequestV2.RequestBody body);

    /**
     * Call the biometric authentication enroll endpoint on MWS.
     */
    @o("authentication/biometric/enroll")
    b_2<EnrollBiometricRequestV2.ResponseBody> enroll(@a final EnrollBiometricRequestV2.RequestBody body);

    /**
     * Call the biometric authentication finish endpoint on MWS.
     */
    @o("authentication/biometric/finish")
    b_2<FinishBiometricAuthRequestV2.ResponseBody> finish(@a final FinishBiometricAuthRequestV2.RequestBody body);
}
