/*
 * Declares the finish and start POST endpoints of identifiers authentication. Each method returns
 * a Call typed by the ResponseBody of its request class, and nothing is sent until the Call is
 * executed.
 */
package com.albedor.tpmw.mws.v2.authentication.identifiers;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface definition for the identifiers authentication API.
 */
public interface IdentifiersAuthApi {

    @POST("authentication/identifiers/finish")
    Call<FinishIdentifiersAuthRequestV2.ResponseBody> finishIdentifiersAuth(@Body FinishIdentifiersAuthRequestV2.RequestBody body);

    @POST("authentication/identifiers/start")
    Call<StartIdentifiersAuthRequestV2.ResponseBody> startIdentifiersAuth(@Body StartIdentifiersAuthRequestV2.RequestBody body);

}
