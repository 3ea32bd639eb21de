/*
 * Retrofit binding for peer-to-peer transfers: a reachability check, plus a payment split into
 * start and finish calls. Each call POSTs its own request body type and returns an unexecuted Call
 * for the matching response.
 */
package com.albedor.tpmw.mws.v2.p2p;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PeerToPeerApi {
    @POST("p2p/payment/finish")
    Call<PeerToPeerTransferMoneyFinishRequestV2.ResponseBody> finishPayment(@Body PeerToPeerTransferMoneyFinishRequestV2.RequestBody requestBody);

    @POST("p2p/payment/start")
    Call<PeerToPeerTransferMoneyStartRequestV2.ResponseBody> startPayment(@Body PeerToPeerTransferMoneyStartRequestV2.RequestBody requestBody);

    @POST("p2p/reachabilitycheck")
    Call<PeerToPeerReachabilityCheckRequestV2.ResponseBody> checkReachability(@Body PeerToPeerReachabilityCheckRequestV2.RequestBody requestBody);
}
