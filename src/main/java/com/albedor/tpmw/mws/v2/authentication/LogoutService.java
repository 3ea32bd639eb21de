package com.albedor.tpmw.mws.v2.authentication;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Implements the logout service against MWS endpoints (API v2).
 */
public interface LogoutService {
    /**
     * Invokes the logout MWS endpoint.
     */
    @POST("authentication/logout")
    Call<LogoutRequestV2.ResponseBody> logout(@Body LogoutRequestV2.RequestBody requestBody);
}
