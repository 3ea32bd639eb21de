/*
 * Retrofit binding for refreshing a session in two steps, refreshsession/start then
 * refreshsession/finish, each with its own request and response body types.
 */
package com.albedor.tpmw.mws.v2.refreshsession;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RefreshSessionApi {

    @POST("refreshsession/start")
    Call<StartRefreshSessionRequestV2.ResponseBody> startRefresh(@Body StartRefreshSessionRequestV2.RequestBody requestBody);

    @POST("refreshsession/finish")
    Call<FinishRefreshSessionRequestV2.ResponseBody> finishRefresh(@Body FinishRefreshSessionRequestV2.RequestBody requestBody);
}
