/*
 * Declares the Retrofit POST endpoints for listing payment cards, changing a card's state and
 * fetching a card image, each using the matching request class's nested body types.
 */
package com.albedor.tpmw.mws.v2.cards;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import java.util.Map;

public interface CardsApi {

    @POST("paymentcards/cards") Call<GetCardsRequestV2.ResponseBody> getCards(@Body GetCardsRequestV2.RequestBody body);

    @POST("paymentcards/update/cardstate") Call<UpdateCardStateRequestV2.ResponseBody> updateCardState(@Body UpdateCardStateRequestV2.RequestBody body);

    /**
     * Only this call also takes a caller-built header map.
     */
    @POST("paymentcards/cardimage") Call<GetCardImageRequestV2.ResponseBody> getCardImage(@HeaderMap Map<String, String> headers, @Body GetCardImageRequestV2.RequestBody body);
}
