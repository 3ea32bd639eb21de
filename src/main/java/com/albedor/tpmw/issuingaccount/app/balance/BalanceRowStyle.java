/*
 * Describes how a balance row is styled: one amount text style resource and, for each of the
 * current, reserved and available figures, a label resource and a BalanceColorConfig. Instances
 * come from builder(), whose concrete builder is FullColorsConfig.Builder; callers set each
 * property on it and then call build().
 */
package com.albedor.tpmw.issuingaccount.app.balance;

import com.albedor.tpmw.issuingaccount.app.balance.color.BalanceColorConfig;

public abstract class BalanceRowStyle {

  /**
   * Each call creates a new builder, so no builder state is shared between styles.
   */
  public static Builder builder() {
    return new FullColorsConfig.Builder();
  }

  public abstract int amountStyleRes();

  public abstract int currentLabelRes();

  public abstract BalanceColorConfig currentColors();

  public abstract int reservedLabelRes();

  public abstract BalanceColorConfig reservedColors();

  public abstract int availableLabelRes();

  public abstract BalanceColorConfig availableColors();

  public abstract static class Builder {

    public abstract Builder setAmountStyleRes(int amountStyleRes);

    public abstract Builder setCurrentLabelRes(int currentLabelRes);

    public abstract Builder setCurrentColors(BalanceColorConfig currentColors);

    public abstract Builder setReservedLabelRes(int reservedLabelRes);

    public abstract Builder setReservedColors(BalanceColorConfig reservedColors);

    public abstract Builder setAvailableLabelRes(int availableLabelRes);

    public abstract Builder setAvailableColors(BalanceColorConfig availableColors);

    public abstract BalanceRowStyle build();

  }

}
