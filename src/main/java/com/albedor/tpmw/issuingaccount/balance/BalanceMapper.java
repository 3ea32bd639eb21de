/*
 * Turns the TpmwBalance DTO from the issuing-accounts response into a Balance subtype chosen by
 * its type string. toBalance dispatches to one private builder per known type. Each builder checks
 * with Validate that the fields its subtype needs are present, and throws NullPointerException
 * with the given message if one is null. A null DTO or an unrecognised type string yields
 * UnknownBalance, the latter with a logged warning.
 */
package com.albedor.tpmw.issuingaccount.balance;

import com.albedor.tpmw.issuingaccount.Balance;
import com.albedor.tpmw.issuingaccount.ChargeBalance;
import com.albedor.tpmw.issuingaccount.CreditBalance;
import com.albedor.tpmw.issuingaccount.PrepaidBalance;
import com.albedor.tpmw.issuingaccount.UnknownBalance;
import com.albedor.tpmw.mws.v2.issuingaccounts.GetIssuingAccountsRequestV2.ResponseBody.TpmwBalance;

import org.apache.commons.lang3.Validate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Maps {@link Balance} models. */
public final class BalanceMapper {
  private static final Logger logger = LoggerFactory.getLogger(BalanceMapper.class);

  private BalanceMapper() {
  }

  private static Balance toChargeBalance(TpmwBalance dto) {
    Validate.notNull(dto.current, "current must not be null");
    Validate.notNull(dto.reserved, "reserved must not be null");
    return ChargeBalance.of(dto.current, dto.reserved);
  }

  private static Balance toCreditBalance(TpmwBalance dto) {
    Validate.notNull(dto.current, "current must not be null");
    Validate.notNull(dto.currentOverLimit, "currentOverLimit must not be null");
    Validate.notNull(dto.reserved, "reserved must not be null");
    Validate.notNull(dto.available, "available must not be null");
    return CreditBalance.builder()
        .setCurrent(dto.current)
        .setCurrentOverLimit(dto.currentOverLimit)
        .setReserved(dto.reserved).setAvailable(dto.available)
        .build();
  }

  private static Balance toPrepaidBalance(TpmwBalance dto) {
    Validate.notNull(dto.available, "available must not be null");
    Validate.notNull(dto.reserved, "reserved must not be null");
    return PrepaidBalance.of(dto.available, dto.reserved);
  }

  /**
   * CHARGE needs current and reserved, CREDIT needs all four fields, and PREPAID needs available
   * and reserved; fields a type does not use are ignored for that type.
   */
  public static Balance toBalance(TpmwBalance dto) {
    if (dto == null) return UnknownBalance.of();
    switch (dto.type) {
      case "CHARGE":
        return toChargeBalance(dto);
      case "CREDIT":
        return toCreditBalance(dto);
      case "PREPAID":
        return toPrepaidBalance(dto);
      default:
        logger.warn("Unknown balance type: {}", dto.type);
        return UnknownBalance.of();
    }
  }
}
