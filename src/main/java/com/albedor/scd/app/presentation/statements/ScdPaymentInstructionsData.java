/*
 * Declares the read-only contract for payment instruction data: twelve getters that return an
 * Optional string each, and an abstract Builder with one setter per field plus build(). Because
 * the type implements Parcelable, instances can be passed between Android components. newBuilder
 * is how callers obtain a builder, and all fields start absent.
 */
package com.albedor.scd.app.presentation.statements;

import android.os.Parcelable;

import com.google.common.base.Optional;

public abstract class ScdPaymentInstructionsData implements Parcelable {

  public abstract Optional<String> getAmount();

  public abstract Optional<String> getMinimumPaymentAmount();

  public abstract Optional<String> getPayableUntil();

  public abstract Optional<String> getBankAccountNumber();

  public abstract Optional<String> getPaymentReferenceNumber();

  public abstract Optional<String> getDepositFor();

  public abstract Optional<String> getInFavourOf();

  public abstract Optional<String> getPaymentMethod();

  public abstract Optional<String> getIbanNumber();

  public abstract Optional<String> getBankClearingNumber();

  public abstract Optional<String> getSwiftNumber();

  public abstract Optional<String> getRemark();

  /**
   * Each call returns a fresh builder, so two screens that build instructions at the same time
   * never share state.
   */
  public static Builder newBuilder() {
    return new $AutoValue_ScdPaymentInstructionsData.Builder();
  }

  /**
   * The setters take plain strings and the implementation wraps them in Optional, so callers never
   * handle Optional when building. Each setter returns the builder for chaining.
   */
  public abstract static class Builder {

    public abstract Builder setAmount(String amount);

    public abstract Builder setMinimumPaymentAmount(String minimumPaymentAmount);

    public abstract Builder setPayableUntil(String payableUntil);

    public abstract Builder setBankAccountNumber(String bankAccountNumber);

    public abstract Builder setPaymentReferenceNumber(String paymentReferenceNumber);

    public abstract Builder setDepositFor(String depositFor);

    public abstract Builder setInFavourOf(String inFavourOf);

    public abstract Builder setPaymentMethod(String paymentMethod);

    public abstract Builder setIbanNumber(String ibanNumber);

    public abstract Builder setBankClearingNumber(String bankClearingNumber);

    public abstract Builder setSwiftNumber(String swiftNumber);

    public abstract Builder setRemark(String remark);

    public abstract ScdPaymentInstructionsData build();
  }
}
