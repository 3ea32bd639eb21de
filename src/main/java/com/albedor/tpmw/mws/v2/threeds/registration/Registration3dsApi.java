/*
 * Retrofit declaration of the start and finish registration endpoints. Each is a POST whose body
 * is the matching executor's RequestBody and whose Call yields its ResponseBody.
 */
package com.albedor.tpmw.mws.v2.threeds.registration;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Registration3dsApi {
	@POST("3ds/registration/start")
	Call<Start3dsRegistrationRequestV2.ResponseBody> startRegistration(@Body Start3dsRegistrationRequestV2.RequestBody requestBody);

	@POST("3ds/registration/finish")
	Call<Finish3dsRegistrationRequestV2.ResponseBody> finishRegistration(@Body Finish3dsRegistrationRequestV2.RequestBody requestBody);
}
