/*
 * Retrofit binding for the two issuing account endpoints, both POSTs under
 * issuingaccountmanagement.
 */
package com.albedor.tpmw.mws.v2.issuingaccounts;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import java.util.Map;

public interface IssuingAccountsApi {
    /**
     * Only this call takes a header map besides its body, which fits the hashed sending in
     * GetIssuingAccountImageRequestV2; the accounts call posts its body alone.
     */
    @POST("issuingaccountmanagement/issuingaccountimage")
    Call<GetIssuingAccountImageRequestV2.ResponseBody> fetchIssuingAccountImage(@HeaderMap Map<String, String> headers, @Body GetIssuingAccountImageRequestV2.RequestBody body);

    @POST("issuingaccountmanagement/issuingaccounts")
    Call<GetIssuingAccountsRequestV2.ResponseBody> fetchIssuingAccounts(@Body GetIssuingAccountsRequestV2.RequestBody body);
}
