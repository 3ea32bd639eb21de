/*
 * Talks to the cardReplacement feature through SelfServiceUtil.sendCustomRequest. submit sends the
 * card id together with a replacement agreement, and info sends only the card id. Each method
 * parses the response payload with a shared Gson into its response model. Failures listed in the
 * response are not checked here and remain in the returned object's failureInfos for the caller.
 */
package com.albedor.scd.app.services.selfservices.cardreplacement;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

public class CardReplacementServiceImpl implements CardReplacementService {

  private final CustomRequestV2 customRequest;
  private final Gson gson;

  public CardReplacementServiceImpl(CustomRequestV2 customRequest) {
    this.customRequest = customRequest;
    this.gson = new Gson();
  }

  @Override
  public Response$CardReplacementSubmitResponseBody submitReplacement(String cardId) throws CoreException {
    JsonObject payload = new JsonObject();
    payload.add("cardId", new JsonPrimitive(cardId));
    // All three agreement flags are always sent as true, whatever the caller knows about the card.
    JsonObject replacementAgreement = new JsonObject();
    replacementAgreement.add("cardNotLost", new JsonPrimitive(true));
    replacementAgreement.add("cardNotFraudulent", new JsonPrimitive(true));
    replacementAgreement.add("cardNotStolen", new JsonPrimitive(true));
    payload.add("replacementAgreement", replacementAgreement);

    // The path "cardReplacement" with the method "submit" selects the operation, and a
    // CoreException from the send propagates.
    MwsResponse<CustomRequestV2.ResponseBody> response = SelfServiceUtil.sendCustomRequest(
        customRequest, "cardReplacement", "submit", payload
    );

    // Gson fills the submit model, which adds replacementAgreement and caseInfo to the shared
    // fields. Keys missing from the payload leave their fields null.
    return gson.fromJson(
        response.getBody().payload,
        Response$CardReplacementSubmitResponseBody.class
    );
  }

  @Override
  public Response$CardReplacementInfoResponseBody getReplacementInfo(String cardId) throws CoreException {
    JsonObject payload = new JsonObject();
    payload.add("cardId", new JsonPrimitive(cardId));
    // Uses the same feature path as submit but with the method "info", and the payload carries no
    // agreement.
    MwsResponse<CustomRequestV2.ResponseBody> response = SelfServiceUtil.sendCustomRequest(
        customRequest, "cardReplacement", "info", payload);

    return gson.fromJson(response.getBody().payload, Response$CardReplacementInfoResponseBody.class);
  }
}
