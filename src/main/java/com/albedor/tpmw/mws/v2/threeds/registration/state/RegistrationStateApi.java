/*
 * Retrofit declaration of the single POST endpoint that returns per-card 3DS registration states.
 */
package com.albedor.tpmw.mws.v2.threeds.registration.state;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegistrationStateApi {
	@POST("3ds/registration/state")
	Call<GetThreeDsRegistrationStateRequestV2.ResponseBody> getRegistrationState(@Body GetThreeDsRegistrationStateRequestV2.RequestBody requestBody);
}
