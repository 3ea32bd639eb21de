/*
 * Retrofit endpoint that posts the 3-D Secure identification request body.
 */
package com.albedor.tpmw.mws.v2.threeds.identification;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ThreeDsIdentificationApi {

	@POST("3ds/identification/identify")
	Call<ThreeDsIdentificationRequestV2.ResponseBody> identify(@Body ThreeDsIdentificationRequestV2.RequestBody requestBody);
}
