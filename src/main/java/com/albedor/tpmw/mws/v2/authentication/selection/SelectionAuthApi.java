/*
 * Retrofit interface for the selection authentication POST endpoints, finish and start, each
 * sending the nested RequestBody of its request class and returning its ResponseBody.
 */
package com.albedor.tpmw.mws.v2.authentication.selection;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SelectionAuthApi {

    @POST("authentication/selection/finish")
    Call<FinishSelectionAuthRequestV2.ResponseBody> finish(
        @Body FinishSelectionAuthRequestV2.RequestBody requestBody);

    @POST("authentication/selection/start")
    Call<StartSelectionAuthRequestV2.ResponseBody> start(
        @Body StartSelectionAuthRequestV2.RequestBody requestBody);
}
