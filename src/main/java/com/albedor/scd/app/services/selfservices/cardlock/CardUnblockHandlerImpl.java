/*
 * Unblocks a card by sending an updateCardBlockStatus request with status NOT_BLOCKED through
 * CustomRequestV2. It then parses the response payload with Gson. A non-empty failureInfos array
 * in that response becomes a CoreException, and otherwise handle reports a result of false.
 * Request building and the failure check match the block handler, and only the status differs.
 */
package com.albedor.scd.app.services.selfservices.cardlock;

import com.google.gson.Gson;

import com.albedor.scd.app.services.selfservices.ScdError;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.card.unblocking.CardUnblockHandler;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

public final class CardUnblockHandlerImpl implements CardUnblockHandler {

  private final CustomRequestV2 customRequest;
  /**
   * Set to NOT_BLOCKED in the constructor and sent as the request's status field.
   */
  private final String notBlockedStatus;
  private final Gson gson;

  /**
   * A non-empty failureInfos array aborts the unblock with an ScdError that carries
   * the code and reason read from it.
   */
  private final void throwOnFailure(CustomRequestV2.ResponseBody responseBody) throws CoreException {
    Response$CardBlockResponse response = this.gson.fromJson(responseBody.payload, Response$CardBlockResponse.class);
    SelfServiceUtil.FailureInfos[] failureInfos = response.getFailureInfos();
    // A null or empty array counts as success, so a response without failureInfos lets the unblock
    // through.
    if (failureInfos != null && failureInfos.length > 0) {
      String reason;
      // Only the first failure entry is read.
      String scdCode = kotlin.collections.ArraysKt.first(failureInfos).code;
      reason = kotlin.collections.ArraysKt.first(failureInfos).reason;
      // Mask 7 keeps the ScdError defaults for code, identifier and additional info.
      CoreException exception = CoreException.forError(new ScdError(0, null, null, scdCode, reason, 7, null))
          .setMessageWithArgs("Cannot block card. Code: {} Reason: {}", scdCode, reason).build();
      throw exception;
    }
  }

  @Override
  public CardUnblockHandler.CardUnblockResult handle(CardUnblockHandler.CardUnblockRequest request) throws CoreException {
    CustomRequestV2.Input blockRequest = CardBlockRequests.buildBlockStatusRequest(request.getCardId(), this.notBlockedStatus);
    Object body = this.customRequest.sendCustomRequest(blockRequest).getBody();
    CustomRequestV2.ResponseBody responseBody = (CustomRequestV2.ResponseBody) body;
    this.throwOnFailure(responseBody);
    // Reached only after throwOnFailure passes, and the result is always of(false).
    return CardUnblockHandler.CardUnblockResult.of(false);
  }

  public CardUnblockHandlerImpl(CustomRequestV2 customRequestV2) {
    this.customRequest = customRequestV2;
    this.notBlockedStatus = "NOT_BLOCKED";
    this.gson = new Gson();
  }

}
