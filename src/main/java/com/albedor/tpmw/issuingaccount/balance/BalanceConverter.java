/*
 * Stores a Balance as JSON text in a database column and reads it back, implementing requery's
 * Converter so the accountBalance attribute of IssuingAccountRecord can persist it. Writing goes
 * through toJson, where a BalanceVisitor picks the runtime subtype and writes a "type" tag plus
 * that subtype's amounts. Reading goes through parseBalance, which switches on that tag and
 * rebuilds the matching subtype. The tags written and the tags read must stay in step, because
 * convertToMapped turns a tag it does not know into UnknownBalance.
 */
package com.albedor.tpmw.issuingaccount.balance;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.util.JsonAttributes;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.Balance;
import com.albedor.tpmw.issuingaccount.Balance.BalanceVisitor;
import com.albedor.tpmw.issuingaccount.ChargeBalance;
import com.albedor.tpmw.issuingaccount.CreditBalance;
import com.albedor.tpmw.issuingaccount.PrepaidBalance;
import com.albedor.tpmw.issuingaccount.UnknownBalance;
import com.albedor.tpmw.issuingaccount.errors.IssuingAccountError;

import io.requery.Converter;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Trivial JSON conversion from {@link Balance} to {@code String} and back.
 */
public final class BalanceConverter implements Converter<Balance, String> {

  private final Logger logger = LoggerFactory.getLogger(BalanceConverter.class);

  /**
   * Rebuilds a Balance from the tag and its fields. Amounts are read as strings and parsed with
   * BigDecimal, so scale survives: "10.50" comes back with scale 2. A tag that matches no case
   * throws a CoreException carrying IssuingAccountError.
   */
  private Balance parseBalance(JsonObject json) throws CoreException {
    final JsonAttributes attributes = JsonAttributes.of(json);
    final String type = attributes.getString("type");

    switch (type) {
      case "PREPAID":
        return PrepaidBalance.of(
            new BigDecimal(attributes.getString("available")),
            new BigDecimal(attributes.getString("reserved")));

      case "CHARGE":
        return ChargeBalance.of(
            new BigDecimal(attributes.getString("current")),
            new BigDecimal(attributes.getString("reserved")));

      case "CREDIT":
        return CreditBalance.builder()
            .setCurrent(new BigDecimal(attributes.getString("current")))
            .setCurrentOverLimit(attributes.getBoolean("currentOverLimit"))
            .setReserved(new BigDecimal(attributes.getString("reserved")))
            .setAvailable(new BigDecimal(attributes.getString("available")))
            .build();

      // EMPTY is the tag toJson writes for UnknownBalance, so an unknown balance round-trips to
      // itself.
      case "EMPTY":
        return UnknownBalance.of();

      default:
        throw CoreException.forError(IssuingAccountError.createDefault())
            .message(String.format("Unknown balance type: %s", type))
            .build();
    }
  }

  /**
   * Fills one JsonObject through the visitor: accept calls the visit method for the runtime
   * subtype, and that method writes into the captured json.
   */
  private JsonObject toJson(Balance balance) {
    final JsonObject json = new JsonObject();

    balance.accept(new BalanceVisitor() {
      @Override
      public void visitPrepaidBalance(PrepaidBalance b) {
        json.addProperty("type", "PREPAID");
        json.addProperty("available", ((PrepaidBalance) balance).getAvailable());
        json.addProperty("reserved", ((PrepaidBalance) balance).getReserved());
      }

      @Override
      public void visitCreditBalance(CreditBalance b) {
        json.addProperty("type", "CREDIT");
        // currentOverLimit is written as a JSON boolean while the amounts are strings, matching
        // getBoolean and getString in parseBalance.
        json.addProperty("current", ((CreditBalance) balance).getCurrent().toString());
        json.addProperty("currentOverLimit", ((CreditBalance) balance).isCurrentOverLimit());
        json.addProperty("reserved", ((CreditBalance) balance).getReserved().toString());
        json.addProperty("available", ((CreditBalance) balance).getAvailable().toString());
      }

      @Override
      public void visitUnknownBalance(UnknownBalance b) {
        json.addProperty("type", "EMPTY");
      }

      @Override
      public void visitChargeBalance(ChargeBalance b) {
        // For current 10.50 and reserved 2 this writes
        // {"type":"CHARGE","current":"10.50","reserved":"2"}, and parseBalance rebuilds the same
        // two amounts from it.
        json.addProperty("type", "CHARGE");
        json.addProperty("current", ((ChargeBalance) balance).getCurrent().toString());
        json.addProperty("reserved", ((ChargeBalance) balance).getReserved().toString());
      }
    });

    return json;
  }

  /**
   * A null column value and a CoreException from parseBalance both end, after logging, as
   * UnknownBalance, so these cases give callers a Balance object rather than null.
   */
  @Override public Balance convertToMapped(Class<? extends Balance> type, String value) {
    if (value == null) {
      logger.error("Value must not be null");
      return UnknownBalance.of();
    }

    final JsonObject json = JsonParser.parseString(value).getAsJsonObject();
    try {
      return parseBalance(json);
    } catch (CoreException e) {
      logger.error("Unable to parse value: {}", value, e);
      return UnknownBalance.of();
    }
  }

  @Override public String convertToPersisted(Balance value) {
    return toJson(value).toString();
  }

  @Override public Class<Balance> getMappedType() {
    return Balance.class;
  }

  @Override public Class<String> getPersistedType() {
    return String.class;
  }

  /**
   * Returning null sets no fixed size for the stored text column.
   */
  @Override public Integer getPersistedSize() {
    return null;
  }
}
