/*
 * Retrofit interface with the two push authentication POST endpoints, finish and start, typed by
 * the nested bodies of their request classes.
 */
package com.albedor.tpmw.mws.v2.authentication.push;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushAuthApi {

    @POST("authentication/push/finish")
    Call<FinishPushAuthRequestV2.ResponseBody> finish(
        @Body FinishPushAuthRequestV2.RequestBody body);

    @POST("authentication/push/start")
    Call<StartPushAuthRequestV2.ResponseBody> start(
        @Body StartPushAuthRequestV2.RequestBody body);

}
