/*
 * Immutable set of redemption bounds: default, maximum and minimum RedemptionParameter entries
 * plus a redeemable flag. The Factory maps a Response.IntRedemptionParameters by running each of
 * the three nested entries through RedemptionParameter.factory, so that class's conversion rules
 * apply to every entry.
 */
package com.albedor.scd.app.loyaltypay.model2;

import com.albedor.scd.app.services.loyaltypay.network.getdata.Response;

public final class RedemptionParameters {

  public static final Factory factory = new Factory();

  private final RedemptionParameter defaultValue;
  private final RedemptionParameter max;
  private final RedemptionParameter min;
  private final boolean isRedeemable;

  public RedemptionParameters(
      RedemptionParameter defaultValue,
      RedemptionParameter max,
      RedemptionParameter min,
      boolean isRedeemable) {
    this.defaultValue = defaultValue;
    this.max = max;
    this.min = min;
    this.isRedeemable = isRedeemable;
  }

  public final RedemptionParameter getDefaultValue() {
    return defaultValue;
  }

  public final RedemptionParameter getMax() {
    return max;
  }

  public final RedemptionParameter getMin() {
    return min;
  }

  public final boolean isRedeemable() {
    return isRedeemable;
  }

  /**
   * Checks default, max and min in that order with their own equals, then the flag. The three
   * entries must be non-null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RedemptionParameters)) {
      return false;
    }

    RedemptionParameters that = (RedemptionParameters) o;

    if (!defaultValue.equals(that.defaultValue)) {
      return false;
    }
    if (!max.equals(that.max)) {
      return false;
    }
    if (!min.equals(that.min)) {
      return false;
    }
    return isRedeemable == that.isRedeemable;
  }

  /**
   * The flag contributes 1 or 0, so two instances whose entries are equal and whose flags differ
   * have hashes that differ by exactly one.
   */
  @Override
  public int hashCode() {
    int result = defaultValue.hashCode();
    result = 31 * result + max.hashCode();
    result = 31 * result + min.hashCode();
    result = 31 * result + (isRedeemable ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ScdRedemptionParameters("
        + "defaultValue="
        + defaultValue
        + ", max="
        + max
        + ", min="
        + min
        + ", isRedeemable="
        + isRedeemable
        + ")";
  }

  public static final class Factory {

    private Factory() {}

    /**
     * The three entries are converted independently, so nothing here checks that min is at most
     * default or that default is at most max. The redeemable flag is copied as given.
     */
    public final RedemptionParameters create(Response.IntRedemptionParameters model) {
      return new RedemptionParameters(
          RedemptionParameter.factory.create(model.getDefaultValue()),
          RedemptionParameter.factory.create(model.getMax()),
          RedemptionParameter.factory.create(model.getMin()),
          model.getRedeemable());
    }
  }
}
