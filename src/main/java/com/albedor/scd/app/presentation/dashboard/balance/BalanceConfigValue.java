/*
 * Immutable value holding the charge, prepaid and credit styles plus an optional button, which
 * BalanceRenderer reads when drawing balances. Instances come only from the nested builder. The
 * builder checks that the three styles were set and defaults the button to absent. Equality, hash
 * and text form are built from all four fields.
 */
package com.albedor.scd.app.presentation.dashboard.balance;

import com.google.common.base.Optional;
import com.albedor.tpmw.issuingaccount.app.balance.BalanceRowStyle;
import com.albedor.tpmw.issuingaccount.app.balance.ChargeBalanceView.ChargeBalanceModel;
import com.albedor.tpmw.issuingaccount.app.balance.PrepaidBalanceView.PrepaidBalanceColors;

import java.util.Objects;

final class BalanceConfigValue extends BalanceRenderer.BalanceConfig {

  private final ChargeBalanceModel charge;
  private final PrepaidBalanceColors prepaid;
  private final BalanceRowStyle credit;
  private final Optional<BalanceRenderer.ButtonConfig> button;

  private BalanceConfigValue(
    ChargeBalanceModel charge,
    PrepaidBalanceColors prepaid,
    BalanceRowStyle credit,
    Optional<BalanceRenderer.ButtonConfig> button
  ) {
    this.charge = charge;
    this.prepaid = prepaid;
    this.credit = credit;
    this.button = button;
  }

  @Override
  public Optional<BalanceRenderer.ButtonConfig> button() {
    return button;
  }

  @Override
  public ChargeBalanceModel charge() {
    return charge;
  }

  @Override
  public BalanceRowStyle credit() {
    return credit;
  }

  @Override
  public PrepaidBalanceColors prepaid() {
    return prepaid;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the abstract accessors, so any BalanceConfig with equal fields matches, not
    // only this class.
    if (o instanceof BalanceRenderer.BalanceConfig) {
      BalanceRenderer.BalanceConfig that = (BalanceRenderer.BalanceConfig) o;
      return charge.equals(that.charge())
        && prepaid.equals(that.prepaid())
        && credit.equals(that.credit())
        && button.equals(that.button());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in each field's hash with the multiplier 1000003, in the order charge, prepaid,
    // credit, button, so equal fields give equal hashes.
    return (((charge.hashCode() ^ 1000003) * 1000003 ^ prepaid.hashCode()) * 1000003
      ^ credit.hashCode()) * 1000003 ^ button.hashCode();
  }

  @Override
  public String toString() {
    return "Config{charge=" + charge + ", prepaid=" + prepaid + ", credit=" + credit
      + ", button=" + button + "}";
  }

  static final class BalanceConfigValueBuilder extends BalanceRenderer.BalanceConfig.BalanceConfigBuilder {

    private ChargeBalanceModel charge;
    private PrepaidBalanceColors prepaid;
    private BalanceRowStyle credit;
    /**
     * Starts absent, so a config built without setButton has no button; BalanceRenderer then keeps
     * the button hidden and never shows the divider.
     */
    private Optional<BalanceRenderer.ButtonConfig> button = Optional.absent();

    @Override
    public BalanceRenderer.BalanceConfig build() {
      // collect the names of all unset required properties
      String missing = "";
      if (charge == null) {
        missing = missing + " charge";
      }
      if (prepaid == null) {
        missing = missing + " prepaid";
      }
      if (credit == null) {
        missing = missing + " credit";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new BalanceConfigValue(charge, prepaid, credit, button);
    }

    @Override
    public BalanceRenderer.BalanceConfig.BalanceConfigBuilder setButton(BalanceRenderer.ButtonConfig config) {
      // Guava's Optional.of rejects null, so a null config fails here instead of being stored as
      // absent.
      button = Optional.of(config);
      return this;
    }

    @Override
    public BalanceRenderer.BalanceConfig.BalanceConfigBuilder setCharge(ChargeBalanceModel charge) {
      // Null is rejected at the setter, so build() only sees null for a property that was never
      // set.
      Objects.requireNonNull(charge, "Null charge");
      this.charge = charge;
      return this;
    }

    @Override
    public BalanceRenderer.BalanceConfig.BalanceConfigBuilder setCredit(BalanceRowStyle credit) {
      Objects.requireNonNull(credit, "Null credit");
      this.credit = credit;
      return this;
    }

    @Override
    public BalanceRenderer.BalanceConfig.BalanceConfigBuilder setPrepaid(PrepaidBalanceColors prepaid) {
      Objects.requireNonNull(prepaid, "Null prepaid");
      this.prepaid = prepaid;
      return this;
    }
  }
}
