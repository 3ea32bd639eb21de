package com.albedor.tpmw.mws.v2.authentication.credentials;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Implements the Credentials authentication service against MWS endpoints (API version 2).
 */
public interface CredentialsAuthService {
    /**
     * Call the Credentials authentication init endpoint on MWS.
     */
    @POST("authentication/credentials/start")
    Call<StartCredentialsAuthRequestV2.ResponseBody> start(@Body final StartCredentialsAuthRequestV2.RequestBody body);

    /**
     * Call the Credentials authentication finish endpoint on MWS.
     */
    @POST("authentication/credentials/finish")
    Call<FinishCredentialsAuthRequestV2.ResponseBody> finish(@Body final FinishCredentialsAuthRequestV2.RequestBody body);
}
