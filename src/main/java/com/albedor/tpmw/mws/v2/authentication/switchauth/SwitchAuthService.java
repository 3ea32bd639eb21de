package com.albedor.tpmw.mws.v2.authentication.switchauth;

import com.albedor.tpmw.mws.v2.SessionExecutorV2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Implements the switch authentication service against MWS endpoints (API version 2).
 */
public interface SwitchAuthService {
    /**
     * Gets a new remote instruction to continue the authentication.
     */
    @POST("authentication/switch")
    Call<SessionExecutorV2.ResponseBody> switchAuth(@Body final SessionExecutorV2.RequestBody body);
}
