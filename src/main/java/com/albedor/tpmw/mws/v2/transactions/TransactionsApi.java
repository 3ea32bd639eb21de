/*
 * Retrofit service that POSTs a RequestBody to the relative path "transactions" and returns a Call
 * for ResponseBody.
 */
package com.albedor.tpmw.mws.v2.transactions;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TransactionsApi {

    @POST("transactions")
    Call<GetTransactionsRequestV2.ResponseBody> fetchTransactions(@Body GetTransactionsRequestV2.RequestBody requestBody);
}
