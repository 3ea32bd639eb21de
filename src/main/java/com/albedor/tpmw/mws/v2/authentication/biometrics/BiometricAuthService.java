package com.albedor.tpmw.mws.v2.authentication.biometrics;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Implements the biometric authentication service against MWS endpoints (API version 2).
 */
public interface BiometricAuthService {
    /**
     * Call the biometric authentication init endpoint on MWS.
     */
    @POST("authentication/biometric/start")
    Call<StartBiometricAuthRequestV2.ResponseBody> start(@Body final StartBiometricAuthRequestV2.RequestBody body);

    /**
     * Call the biometric authentication enroll endpoint on MWS.
     */
    @POST("authentication/biometric/enroll")
    Call<EnrollBiometricRequestV2.ResponseBody> enroll(@Body final EnrollBiometricRequestV2.RequestBody body);

    /**
     * Call the biometric authentication finish endpoint on MWS.
     */
    @POST("authentication/biometric/finish")
    Call<FinishBiometricAuthRequestV2.ResponseBody> finish(@Body final FinishBiometricAuthRequestV2.RequestBody body);
}
