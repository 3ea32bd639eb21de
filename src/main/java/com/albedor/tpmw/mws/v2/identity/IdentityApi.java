/*
 * Retrofit binding that POSTs the identity request body to the relative path identity and yields
 * an unexecuted Call.
 */
package com.albedor.tpmw.mws.v2.identity;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IdentityApi {
    @POST("identity")
    Call<GetIdentityRequestV2.ResponseBody> fetchIdentity(@Body GetIdentityRequestV2.RequestBody requestBody);
}
