/*
 * Declares two Retrofit POST routes for custom calls: one puts a feature path segment before the
 * endpoint, the other uses the endpoint alone. Both use CustomRequestV2's body types.
 */
package com.albedor.tpmw.mws.v2.custom;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomApi {

    @POST("custom/{feature}/{endpoint}") Call<CustomRequestV2.ResponseBody> customWithFeature(
        @Path("feature") String feature,
        @Path("endpoint") String endpoint,
        @Body CustomRequestV2.RequestBody body);

    @POST("custom/{endpoint}") Call<CustomRequestV2.ResponseBody> custom(
        @Path("endpoint") String endpoint,
        @Body CustomRequestV2.RequestBody body);
}
