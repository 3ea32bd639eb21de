/*
 * Sends PIN mailer requests through the shared custom-request channel and turns the replies into
 * typed bodies. Both calls wrap the card ID in a one-field JSON object and send it to the
 * "pinMailer" service through SelfServiceUtil.sendCustomRequest, with "submit" or "info" as the
 * operation. A single Gson, created in the constructor, parses the returned payload.
 */
package com.albedor.scd.app.services.selfservices.pin.pinmailer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

public class PinMailerClient implements PinMailerApi {

  private final CustomRequestV2 request;
  private final Gson gson;

  public PinMailerClient(CustomRequestV2 request) {
    this.request = request;
    gson = new Gson();
  }

  @Override
  public Response$PinMailerSubmitResponseBody submit(String cardId) throws CoreException {
    JsonObject body = new JsonObject();
    // A null cardId is rejected here by JsonPrimitive, before any request is sent.
    body.add("cardId", new JsonPrimitive(cardId));
    MwsResponse<CustomRequestV2.ResponseBody> response =
        SelfServiceUtil.sendCustomRequest(request, "pinMailer", "submit", body);
    // Gson fills the public fields straight from the payload JSON, so any of personInfo,
    // mailingInfo, failureInfos or caseInfo left out by the server stays null.
    return gson.fromJson(response.getBody().payload, Response$PinMailerSubmitResponseBody.class);
  }

  @Override
  public Response$PinMailerInfoResponseBody fetchInfo(String cardId) throws CoreException {
    JsonObject body = new JsonObject();
    body.add("cardId", new JsonPrimitive(cardId));
    MwsResponse<CustomRequestV2.ResponseBody> response =
        SelfServiceUtil.sendCustomRequest(request, "pinMailer", "info", body);
    return gson.fromJson(response.getBody().payload, Response$PinMailerInfoResponseBody.class);
  }
}
