/*
 * Immutable pairing of a currency amount with the number of points that can be redeemed for it,
 * created from a network Response.IntRedemptionParameter through the shared Factory.
 * RedemptionParameters builds its default, max and min entries with this same factory.
 */
package com.albedor.scd.app.loyaltypay.model2;

import com.albedor.scd.app.services.loyaltypay.network.getdata.Response;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;

import java.math.BigDecimal;

public final class RedemptionParameter {

  public static final Factory factory = new Factory();

  private final CurrencyAmount monetaryAmount;
  private final BigDecimal redeemablePoints;

  public RedemptionParameter(CurrencyAmount monetaryAmount, BigDecimal redeemablePoints) {
    this.monetaryAmount = monetaryAmount;
    this.redeemablePoints = redeemablePoints;
  }

  public final CurrencyAmount getMonetaryAmount() {
    return monetaryAmount;
  }

  public final BigDecimal getRedeemablePoints() {
    return redeemablePoints;
  }

  /**
   * Equal only when both the currency amount and the points match. redeemablePoints uses
   * BigDecimal.equals, so 5 and 5.0 differ. Both fields are expected to be non-null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RedemptionParameter)) {
      return false;
    }

    RedemptionParameter that = (RedemptionParameter) o;

    if (!monetaryAmount.equals(that.monetaryAmount)) {
      return false;
    }
    return redeemablePoints.equals(that.redeemablePoints);
  }

  @Override
  public int hashCode() {
    int result = monetaryAmount.hashCode();
    result = 31 * result + redeemablePoints.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ScdRedemptionParameter("
        + "monetaryAmount="
        + monetaryAmount
        + ", redeemablePoints="
        + redeemablePoints
        + ")";
  }

  public static final class Factory {

    private Factory() {}

    /**
     * Copies the nested amount and currency into a CurrencyAmount, turning the currency string
     * into a CurrencyCode. The points are passed through unchanged, with no check against the
     * amount.
     */
    public final RedemptionParameter create(Response.IntRedemptionParameter model) {
      CurrencyAmount currencyAmount =
          CurrencyAmount.builder()
              .value(model.getCurrencyAmount().getAmount())
              .code(CurrencyCode.create(model.getCurrencyAmount().getCurrency()))
              .build();

      BigDecimal redeemablePoints = model.getRedeemablePoints();
      return new RedemptionParameter(currencyAmount, redeemablePoints);
    }
  }
}
