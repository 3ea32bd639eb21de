/*
 * Retrofit interface declaring the three lockscreen authentication POST endpoints (start, enroll
 * and finish), each sending the nested RequestBody of its request class and returning its
 * ResponseBody.
 */
package com.albedor.tpmw.mws.v2.authentication.lockscreen;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LockscreenApi {

    /**
     * The paths are relative, so they resolve against the base URL of whichever Retrofit instance
     * creates this interface.
     */
    @POST("authentication/lockscreen/start")
    Call<StartLockscreenAuthRequestV2.ResponseBody> start(
        @Body StartLockscreenAuthRequestV2.RequestBody body);

    @POST("authentication/lockscreen/enroll")
    Call<EnrollLockscreenRequestV2.ResponseBody> enroll(
        @Body EnrollLockscreenRequestV2.RequestBody body);

    @POST("authentication/lockscreen/finish")
    Call<FinishLockscreenAuthRequestV2.ResponseBody> finish(
        @Body FinishLockscreenAuthRequestV2.RequestBody body);

}
