/*
 * Domain payload of an ScdEvent. Its one subtype, DeclinedAuthorization, holds the card, title,
 * amount, currency, time, merchant and extra info parsed from stored JSON. It also holds the
 * DeclineReason it was built for by ScdSpecification.buildEvent.
 */
package com.albedor.scd.app.model;

import com.google.gson.JsonObject;

import com.albedor.tpmw.mws.v2.transactions.GetTransactionsRequestV2;

import java.util.Map;

public abstract class ScdEventType {
  private final ScdDeclineReason specification;

  /**
   * Private constructor, so only classes nested in this type can extend it.
   */
  private ScdEventType(ScdDeclineReason specification) {
    this.specification = specification;
  }

  /**
   * Declined authorization event together with the reason it was declined.
   * */
  public static final class DeclinedAuthorization extends ScdEventType {
    private final String cardId;
    private final String title;
    private final String amount;
    private final String currency;
    private final long timestamp;
    private final GetTransactionsRequestV2.ResponseBody.Merchant merchant;
    private final Map<String, JsonObject> additionalInfo;
    private final DeclineReason specification;


    public DeclinedAuthorization(
        String cardId,
        String title,
        String amount,
        String currency,
        long timestamp,
        GetTransactionsRequestV2.ResponseBody.Merchant merchant,
        Map<String, ? extends JsonObject> additionalInfo,
        DeclineReason specification) {
      // The reason goes to the base type as a ScdDeclineReason and is also kept here with its
      // narrower DeclineReason type, which getSpecification returns.
      super(specification);
      this.cardId = cardId;
      this.title = title;
      this.amount = amount;
      this.currency = currency;
      this.timestamp = timestamp;
      this.merchant = merchant;
      // The raw cast lets a map whose values are any JsonObject subtype be stored under the
      // declared Map<String, JsonObject> type.
      this.additionalInfo = (Map)additionalInfo;
      this.specification = specification;
    }

    public final String getAmount() {
      return this.amount;
    }

    public final String getCardId() {
      return this.cardId;
    }

    public final String getCurrency() {
      return this.currency;
    }

    public final GetTransactionsRequestV2.ResponseBody.Merchant getMerchant() {
      return this.merchant;
    }

    public DeclineReason getSpecification() {
      return this.specification;
    }

    public final long getTimestamp() {
      return this.timestamp;
    }
  }
}
