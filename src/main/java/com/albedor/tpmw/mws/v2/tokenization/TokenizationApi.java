/*
 * Retrofit declaration of three tokenization endpoints: token verification, token identifiers and
 * issuer card data. Each is a POST whose body and reply types come from the matching request
 * executor class.
 */
package com.albedor.tpmw.mws.v2.tokenization;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TokenizationApi {

	@POST("tokenization/verifytoken")
	Call<VerifyTokenRequestV2.ResponseBody> verifyToken(@Body VerifyTokenRequestV2.RequestBody requestBody);

	@POST("tokenization/identifiers")
	Call<GetTokenIdentifiersRequestV2.ResponseBody> getTokenIdentifiers(@Body GetTokenIdentifiersRequestV2.RequestBody requestBody);

	@POST("tokenization/issuerdata")
	Call<GetIssuerCardDataRequestV2.ResponseBody> getIssuerCardData(@Body GetIssuerCardDataRequestV2.RequestBody requestBody);

}
