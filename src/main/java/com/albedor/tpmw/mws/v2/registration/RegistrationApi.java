/*
 * Retrofit binding for the two registration steps, start and finish. Only the start call takes a
 * header map beside its body; the finish call posts its body alone.
 */
package com.albedor.tpmw.mws.v2.registration;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import java.util.Map;

public interface RegistrationApi {
    @POST("registration/start")
    Call<StartRegistrationRequestV2.ResponseBody> startRegistration(@HeaderMap Map<String, String> headers, @Body StartRegistrationRequestV2.RequestBody body);

    @POST("registration/finish")
    Call<FinishRegistrationRequestV2.ResponseBody> finishRegistration(@Body FinishRegistrationRequestV2.RequestBody body);
}
