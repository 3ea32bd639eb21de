/*
 * Retrofit binding that POSTs the UpdatePushConfigRequestV2 body to update/notificationtoken to
 * change the push token.
 */
package com.albedor.tpmw.mws.v2.pushconfig;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushConfigApi {
    @POST("update/notificationtoken")
    Call<UpdatePushConfigRequestV2.ResponseBody> updatePushConfig(@Body UpdatePushConfigRequestV2.RequestBody requestBody);
}
