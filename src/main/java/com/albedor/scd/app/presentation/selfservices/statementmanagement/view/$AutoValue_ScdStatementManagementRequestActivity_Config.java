/*
 * Holds the statement-request screen's three config values, accountId, accountName and
 * billingPeriod, as an immutable value object. The constructor rejects null for each field, and
 * equals, hashCode and toString all use the three values. The nested Builder collects the values
 * one call at a time. Its build method checks the two required names and then constructs the
 * Parcelable subclass, so every Config made through builder() can be put into an Intent.
 * billingPeriod has no required value and is absent when never set.
 */
package com.albedor.scd.app.presentation.selfservices.statementmanagement.view;

import com.google.common.base.Optional;

abstract class $AutoValue_ScdStatementManagementRequestActivity_Config extends ScdStatementManagementRequestActivity.Config {

  private final String accountId;
  private final String accountName;
  private final Optional<String> billingPeriod;

  /**
   * A missing billing period must arrive as Optional.absent(), never as null; any null argument
   * throws before the object exists.
   */
  $AutoValue_ScdStatementManagementRequestActivity_Config(
      String accountId,
      String accountName,
      Optional<String> billingPeriod) {
    if (accountId == null) {
      throw new NullPointerException("Null accountId");
    }
    this.accountId = accountId;
    if (accountName == null) {
      throw new NullPointerException("Null accountName");
    }
    this.accountName = accountName;
    if (billingPeriod == null) {
      throw new NullPointerException("Null billingPeriod");
    }
    this.billingPeriod = billingPeriod;
  }

  @Override
  public String accountId() {
    return accountId;
  }

  @Override
  public String accountName() {
    return accountName;
  }

  @Override
  public Optional<String> billingPeriod() {
    return billingPeriod;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the Config accessors rather than fields, so any Config implementation
    // holding equal values counts as equal.
    if (o instanceof ScdStatementManagementRequestActivity.Config) {
      ScdStatementManagementRequestActivity.Config that = (ScdStatementManagementRequestActivity.Config) o;
      return (this.accountId.equals(that.accountId()))
           && (this.accountName.equals(that.accountName()))
           && (this.billingPeriod.equals(that.billingPeriod()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes fields in declaration order: start at 1000003, XOR in a field's hash, multiply by
    // 1000003, repeat; int overflow simply wraps. Reordering the steps changes hash values but not
    // equality.
    int h = 1000003;
    h ^= accountId.hashCode();
    h *= 1000003;
    h ^= accountName.hashCode();
    h *= 1000003;
    h ^= billingPeriod.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Config{"
         + "accountId=" + accountId + ", "
         + "accountName=" + accountName + ", "
         + "billingPeriod=" + billingPeriod
        + "}";
  }

  static class Builder extends ScdStatementManagementRequestActivity.Config.Builder {
    private String accountId;
    private String accountName;
    /**
     * Starts absent so build succeeds without a billing period; the two String fields have no
     * default and are checked in build.
     */
    private Optional<String> billingPeriod = Optional.absent();
    
    @Override
    public ScdStatementManagementRequestActivity.Config.Builder accountId(String accountId) {
      if (accountId == null) {
        throw new NullPointerException("Null accountId");
      }
      this.accountId = accountId;
      return this;
    }
    
    @Override
    public ScdStatementManagementRequestActivity.Config.Builder accountName(String accountName) {
      if (accountName == null) {
        throw new NullPointerException("Null accountName");
      }
      this.accountName = accountName;
      return this;
    }
    
    @Override
    public ScdStatementManagementRequestActivity.Config.Builder billingPeriod(String billingPeriod) {
      // Guava's Optional.of throws NullPointerException for null, so callers wanting "no period"
      // should simply not call this setter.
      this.billingPeriod = Optional.of(billingPeriod);
      return this;
    }
    
    @Override
    public ScdStatementManagementRequestActivity.Config build() {
      // Gathers every missing name before throwing, so with neither set the message reads "Missing
      // required properties: accountId accountName".
      String missing = "";
      if (accountId == null) {
        missing += " accountId";
      }
      if (accountName == null) {
        missing += " accountName";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ScdStatementManagementRequestActivity_Config(
          this.accountId,
          this.accountName,
          this.billingPeriod);
    }
  }

}
