/*
 * Declares the three POST endpoints of device authentication: start, enroll and finish. Each one
 * takes the RequestBody nested in its request class and returns an unexecuted Retrofit Call for
 * that class's ResponseBody.
 */
package com.albedor.tpmw.mws.v2.authentication.device;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface definition for the device authentication API.
 */
public interface DeviceAuthApi {

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL that the
     * Retrofit instance was built with.
     */
    @POST("authentication/device/start")
    Call<StartDeviceAuthRequestV2.ResponseBody> startDeviceAuth(@Body StartDeviceAuthRequestV2.RequestBody body);

    @POST("authentication/device/enroll")
    Call<EnrollDeviceRequestV2.ResponseBody> enrollDevice(@Body EnrollDeviceRequestV2.RequestBody body);

    @POST("authentication/device/finish")
    Call<FinishDeviceAuthRequestV2.ResponseBody> finishDeviceAuth(@Body FinishDeviceAuthRequestV2.RequestBody body);
}
