/*
 * Retrofit interface for the OTP authentication endpoints (resend, finish and start), each a POST
 * whose body and response are the nested types of the matching request class.
 */
package com.albedor.tpmw.mws.v2.authentication.otp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OtpAuthApi {

    @POST("authentication/otp/resend")
    Call<ResendOtpAuthRequestV2.ResponseBody> resend(
        @Body ResendOtpAuthRequestV2.RequestBody body);

    @POST("authentication/otp/finish")
    Call<FinishOtpAuthRequestV2.ResponseBody> finish(
        @Body FinishOtpAuthRequestV2.RequestBody body);

    @POST("authentication/otp/start")
    Call<StartOtpAuthRequestV2.ResponseBody> start(
        @Body StartOtpAuthRequestV2.RequestBody requestBody);
}
