/*
 * Immutable value implementation of StatementManagementViewModel holding four non-null strings;
 * its constructor is private, so instances come from the nested Builder. Each builder setter
 * rejects null, and build() refuses to construct until all four properties are set. That is why
 * equals and hashCode can dereference every field without null checks. equals accepts any
 * StatementManagementViewModel and reads the other side through its getters, while hashCode mixes
 * the fields in declaration order.
 */
package com.albedor.scd.app.presentation.selfservices.statements.model;

import java.util.Objects;

final class StatementManagementViewModelImpl extends StatementManagementViewModel {

  private final String activeDeliverySetting;

  private final String currencyAmount;

  private final String billingCycle;

  private final String fee;

  @Override
  public String getActiveDeliverySetting() {
    return activeDeliverySetting;
  }

  @Override
  public String getBillingCycle() {
    return billingCycle;
  }

  @Override
  public String getCurrencyAmount() {
    return currencyAmount;
  }

  @Override
  public String getFee() {
    return fee;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against the abstract type rather than this class, so another
    // StatementManagementViewModel implementation with the same four values counts as equal from
    // this side.
    if (o instanceof StatementManagementViewModel) {
      StatementManagementViewModel that = (StatementManagementViewModel) o;
      return (this.activeDeliverySetting.equals(that.getActiveDeliverySetting()))
          && (this.currencyAmount.equals(that.getCurrencyAmount()))
          && (this.billingCycle.equals(that.getBillingCycle()))
          && (this.fee.equals(that.getFee()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, before each field, multiplies by 1000003 and XORs in that field's hash, so
    // swapping two field values changes the result. Int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.activeDeliverySetting.hashCode();
    h$ *= 1000003;
    h$ ^= this.currencyAmount.hashCode();
    h$ *= 1000003;
    h$ ^= this.billingCycle.hashCode();
    h$ *= 1000003;
    h$ ^= this.fee.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Prints each field as name=value, separated by commas, inside braces after the fixed prefix.
    return "ScdStatementManagementViewModel{"
        + "activeDeliverySetting="
        + activeDeliverySetting
        + ", "
        + "currencyAmount="
        + currencyAmount
        + ", "
        + "billingCycle="
        + billingCycle
        + ", "
        + "fee="
        + fee
        + "}";
  }

  private StatementManagementViewModelImpl(
      String activeDeliverySetting, String currencyAmount, String billingCycle, String fee) {
    this.activeDeliverySetting = activeDeliverySetting;
    this.currencyAmount = currencyAmount;
    this.billingCycle = billingCycle;
    this.fee = fee;
  }

  static final class Builder extends StatementManagementViewModel.Builder {
    private String activeDeliverySetting;
    private String currencyAmount;
    private String billingCycle;
    private String fee;
    @Override
    public StatementManagementViewModel.Builder setActiveDeliverySetting(String activeDeliverySetting) {
      // Fails at once with a NullPointerException naming the property, so a null never reaches the
      // built object; the other three setters behave the same way.
      Objects.requireNonNull(activeDeliverySetting, "Null activeDeliverySetting");
      this.activeDeliverySetting = activeDeliverySetting;
      return this;
    }
    @Override
    public StatementManagementViewModel.Builder setCurrencyAmount(String currencyAmount) {
      Objects.requireNonNull(currencyAmount, "Null currencyAmount");
      this.currencyAmount = currencyAmount;
      return this;
    }
    @Override
    public StatementManagementViewModel.Builder setBillingCycle(String billingCycle) {
      Objects.requireNonNull(billingCycle, "Null billingCycle");
      this.billingCycle = billingCycle;
      return this;
    }
    @Override
    public StatementManagementViewModel.Builder setFee(String fee) {
      Objects.requireNonNull(fee, "Null fee");
      this.fee = fee;
      return this;
    }
    @Override
    public StatementManagementViewModel build() {
      // Collects the name of every unset property, each with a leading space, so a single
      // exception reports all of them. For example, with only fee set the message is "Missing
      // required properties: activeDeliverySetting currencyAmount billingCycle".
      String missing = "";
      if (this.activeDeliverySetting == null) {
        missing += " activeDeliverySetting";
      }
      if (this.currencyAmount == null) {
        missing += " currencyAmount";
      }
      if (this.billingCycle == null) {
        missing += " billingCycle";
      }
      if (this.fee == null) {
        missing += " fee";
      }
      // Since the setters refuse null, a field still null here means its setter was never called.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new StatementManagementViewModelImpl(
          this.activeDeliverySetting, this.currencyAmount, this.billingCycle, this.fee);
    }
  }

}
