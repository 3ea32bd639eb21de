/*
 * Declares one Retrofit POST to the localization path, sending a caller-supplied header map
 * alongside the session request body.
 */
package com.albedor.tpmw.mws.v2.dynamiclocalization;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import java.util.Map;

public interface LocalizationApi {

    @POST("localization") Call<GetDynamicLocalizationRequestV2.ResponseBody> getLocalization(
        @HeaderMap Map<String, String> hashHeader, 
        @Body GetDynamicLocalizationRequestV2.RequestBody body);
}
