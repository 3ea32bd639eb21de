/*
 * Retrofit declaration of the merchant whitelist endpoints: one POST fetches the lists and one
 * POST updates them. Each uses the matching executor's body types.
 */
package com.albedor.tpmw.mws.v2.threeds.registration.merchantwhitelist;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MerchantWhitelistApi {

	@POST("3ds/merchantwhitelist")
	Call<GetMerchantWhitelistRequestV2.ResponseBody> getMerchantWhitelist(@Body GetMerchantWhitelistRequestV2.RequestBody requestBody);

	@POST("3ds/merchantwhitelist/update")
	Call<UpdateMerchantWhitelistRequestV2.ResponseBody> updateMerchantWhitelist(@Body UpdateMerchantWhitelistRequestV2.RequestBody requestBody);
}
