/*
 * Builds the request that both card lock handlers send: a cardId and status payload addressed to
 * the updateCardBlockStatus endpoint. Block and unblock differ only in the status string.
 */
package com.albedor.scd.app.services.selfservices.cardlock;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

public final class CardBlockRequests {

  public static final CustomRequestV2.Input buildBlockStatusRequest(
      String cardId,
      String blockStatus) {
    JsonObject payload = new JsonObject();
    payload.add("cardId", new JsonPrimitive(cardId));
    payload.add("status", new JsonPrimitive(blockStatus));
    return CustomRequestV2.Input.builder().pathParams(CustomRequestV2.PathParams.forEndpoint("updateCardBlockStatus")).payload(payload).build();
  }

}
