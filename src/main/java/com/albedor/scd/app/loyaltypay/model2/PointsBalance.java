/*
 * Immutable value object for one account's loyalty points balance, built from a network
 * Response.IntPointsBalance through the shared Factory instance. The factory turns the raw
 * program, status and sync date into LoyaltyProgram, SyncStatus and Timestamp values. The class
 * itself only stores, compares and prints the five values.
 */
package com.albedor.scd.app.loyaltypay.model2;

import com.albedor.scd.app.services.loyaltypay.network.getdata.Response;

import com.albedor.tpmw.core.common.Timestamp;

import java.math.BigDecimal;

public final class PointsBalance {

  public static final Factory factory = new Factory();

  private final BigDecimal balance;
  private final String loyaltyMembershipNumber;
  private final LoyaltyProgram loyaltyProgram;
  private final SyncStatus status;
  private final Timestamp lastSyncDate;

  public PointsBalance(
      BigDecimal balance,
      String loyaltyMembershipNumber,
      LoyaltyProgram loyaltyProgram,
      SyncStatus status,
      Timestamp lastSyncDate) {
    this.balance = balance;
    this.loyaltyMembershipNumber = loyaltyMembershipNumber;
    this.loyaltyProgram = loyaltyProgram;
    this.status = status;
    this.lastSyncDate = lastSyncDate;
  }

  public final BigDecimal getBalance() {
    return balance;
  }

  public final Timestamp getLastSyncDate() {
    return lastSyncDate;
  }

  public final String getLoyaltyMembershipNumber() {
    return loyaltyMembershipNumber;
  }

  public final LoyaltyProgram getLoyaltyProgram() {
    return loyaltyProgram;
  }

  public final SyncStatus getStatus() {
    return status;
  }

  /**
   * Compares all five fields and expects every field to be non-null. Balances use
   * BigDecimal.equals, which also compares scale, so 10.0 and 10.00 points are unequal. Program
   * and status are compared by identity.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PointsBalance)) {
      return false;
    }

    PointsBalance balance1 = (PointsBalance) o;

    if (!balance.equals(balance1.balance)) {
      return false;
    }
    if (!loyaltyMembershipNumber.equals(balance1.loyaltyMembershipNumber)) {
      return false;
    }
    if (loyaltyProgram != balance1.loyaltyProgram) {
      return false;
    }
    if (status != balance1.status) {
      return false;
    }
    return lastSyncDate.equals(balance1.lastSyncDate);
  }

  /**
   * Combines the field hashes in the same order as equals with the usual 31 multiplier. Int
   * overflow wraps silently, which is harmless for a hash.
   */
  @Override
  public int hashCode() {
    int result = balance.hashCode();
    result = 31 * result + loyaltyMembershipNumber.hashCode();
    result = 31 * result + loyaltyProgram.hashCode();
    result = 31 * result + status.hashCode();
    result = 31 * result + lastSyncDate.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "ScdPointsBalance("
        + "balance="
        + balance
        + ", loyaltyMembershipNumber="
        + loyaltyMembershipNumber
        + ", loyaltyProgram="
        + loyaltyProgram
        + ", status="
        + status
        + ", lastSyncDate="
        + lastSyncDate
        + ")";
  }

  public static final class Factory {

    private Factory() {}

    /**
     * SyncStatus.valueOf matches the constant name exactly, so a status such as "updated" or null
     * throws instead of mapping. The raw status must be one of the four constant names.
     */
    public final PointsBalance create(Response.IntPointsBalance model) {
      return new PointsBalance(
          model.getBalance(),
          model.getLoyaltyMembershipNumber(),
          LoyaltyProgram.fromValue(model.getLoyaltyProgram()),
          SyncStatus.valueOf(model.getStatus()),
          Timestamp.create(model.getLastSyncDate()));
    }
  }
}
