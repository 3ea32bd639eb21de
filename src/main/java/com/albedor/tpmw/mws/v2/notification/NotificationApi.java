/*
 * Retrofit binding for the integrator notification endpoints. alldata takes the multi-type body of
 * GetAllNotificationRequestV2, and data takes the single-notification body of
 * GetNotificationRequestV2.
 */
package com.albedor.tpmw.mws.v2.notification;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotificationApi {
    @POST("integratornotification/alldata")
    Call<GetAllNotificationRequestV2.ResponseBody> fetchAllNotifications(@Body GetAllNotificationRequestV2.RequestBody requestBody);

    @POST("integratornotification/data")
    Call<GetNotificationRequestV2.ResponseBody> fetchNotification(@Body GetNotificationRequestV2.RequestBody requestBody);

}
