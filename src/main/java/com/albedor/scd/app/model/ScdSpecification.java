/*
 * Enum of stored event kinds. Each constant's toEvent pairs a stored record with its own
 * DeclineReason and calls buildEvent, which parses the record's JSON into an ScdEvent.
 * ScdEventMapper reaches these through the record's specification column, so a new kind needs a
 * constant here and a matching DeclineReason.
 */
package com.albedor.scd.app.model;

import com.google.gson.JsonObject;

import com.google.gson.Gson;
import com.albedor.scd.app.repo.ScdEventRecord;
import com.albedor.scd.app.services.eventcenter.network.Response;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.mws.v2.transactions.GetTransactionsRequestV2;

import java.util.Map;

/**
 * Stores all SCD Event specifications; each one maps a stored entity to an event.
 * */
public enum ScdSpecification {
    DECLINED_AUTH_CARD_NOT_EFFECTIVE {
      @Override
      public ScdEvent toEvent(ScdEventRecord entity, Gson gson) {
        return buildEvent(entity, DeclineReason.CARD_NOT_EFFECTIVE, gson);
      }
    },
    DECLINED_AUTH_WRONG_PIN {
      @Override
      public ScdEvent toEvent(ScdEventRecord entity, Gson gson) {
        return buildEvent(entity, DeclineReason.WRONG_PIN, gson);
      }
    };

  public abstract ScdEvent toEvent(ScdEventRecord entity, Gson gson);

  protected final ScdEvent buildEvent(ScdEventRecord entity, DeclineReason reason, Gson gson) {
    final String jsonData = entity.getEventJsonData();

    // The record's whole JSON text is parsed with the caller's Gson into the
    // declined-authorization response shape.
    final Response.DeclinedAuthorization authorization = gson.fromJson(jsonData, Response.DeclinedAuthorization.class);
    // The event id is the declined transaction id read from inside the JSON, not from the record's
    // key column.
    final TextValue id = TextValue.of(authorization.getDeclinedTransactionId());
    final String cardId = authorization.getCardId();
    final String text = authorization.getTitle();
    final String amount = authorization.getAmount();
    final String currency = authorization.getCurrency();
    final long ts = authorization.getTimestamp();
    final GetTransactionsRequestV2.ResponseBody.Merchant merchant = authorization.getMerchant();
    final Map<String, JsonObject> items = authorization.getAdditionalInfo();
    final ScdEventType.DeclinedAuthorization decAuth =
        new ScdEventType.DeclinedAuthorization(cardId, text, amount, currency, ts, merchant, items, reason);

    return new ScdEvent(id, decAuth);
  }
}
