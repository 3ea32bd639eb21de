/*
 * Blocks a card by sending an updateCardBlockStatus request with status BLOCKED_BY_USER. It then
 * parses the response payload with Gson and throws a CoreException if the back end listed a
 * failure. check runs three steps in order: send the request, inspect the failures, answer. The
 * status is the only difference from the unblock handler.
 */
package com.albedor.scd.app.services.selfservices.cardlock;

import com.google.gson.Gson;

import com.albedor.scd.app.services.selfservices.ScdError;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.card.blocking.BlockingChecker;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

public final class CardBlockHandlerImpl implements BlockingChecker {

  private final CustomRequestV2 customRequest;
  /**
   * Set to BLOCKED_BY_USER in the constructor and sent as the request's status field.
   */
  private final String blockedStatus;
  private final Gson gson;

  /**
   * A non-empty failureInfos array aborts the block with an ScdError that carries the
   * code and reason read from it.
   */
  private final void throwOnFailure(CustomRequestV2.ResponseBody responseBody) throws CoreException {
    Response$CardBlockResponse response = this.gson.fromJson(responseBody.payload, Response$CardBlockResponse.class);
    SelfServiceUtil.FailureInfos[] failureInfos = response.getFailureInfos();
    // A null or empty array counts as success, so a response without failureInfos lets the block
    // through.
    if (failureInfos != null && failureInfos.length > 0) {
      // Only the first failure entry is used, and any later entries are ignored.
      String scdCode = kotlin.collections.ArraysKt.first(failureInfos).code;
      String reason = kotlin.collections.ArraysKt.first(failureInfos).reason;
      // Mask 7 leaves code, identifier and additional info at their ScdError defaults, so only the
      // back-end code and reason come from the response.
      CoreException exception = CoreException.forError(new ScdError(0, null, null, scdCode, reason, 7, null))
          .setMessageWithArgs("Cannot block card. Code: {} Reason: {}", scdCode, reason).build();
      throw exception;
    }
  }

  @Override
  public BlockingChecker.BlockingResponse check(BlockingChecker.CardIdRequest request) throws CoreException {
    CustomRequestV2.Input blockRequest = CardBlockRequests.buildBlockStatusRequest(request.getCardId(), this.blockedStatus);
    Object body = this.customRequest.sendCustomRequest(blockRequest).getBody();
    // The body is cast to ResponseBody so that its payload string can be parsed.
    CustomRequestV2.ResponseBody responseBody = (CustomRequestV2.ResponseBody) body;
    this.throwOnFailure(responseBody);
    // Reached only when no failure was reported, and it always answers ofBlocking(false).
    return BlockingChecker.BlockingResponse.ofBlocking(false);
  }

  public CardBlockHandlerImpl(CustomRequestV2 customRequestV2) {
    this.customRequest = customRequestV2;
    this.blockedStatus = "BLOCKED_BY_USER";
    this.gson = new Gson();
  }

}
