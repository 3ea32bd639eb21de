package com.albedor.tpmw.issuingaccount.app.ui.model;

import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.issuingaccount.IssuingAccount;

/**
 * One issuing account as the dashboard widgets and the account screens show it: the account, the
 * name to display for it and, when it comes from a synced list, the time of that sync. Two requests
 * for the same account from different syncs are unequal, so the widgets refresh after each sync.
 */
public final class SyncRequest {
  private final IssuingAccount issuingAccount;
  private final String displayName;
  private final Optional<Timestamp> syncTimestamp;

  private SyncRequest(IssuingAccount issuingAccount, String displayName, Optional<Timestamp> syncTimestamp) {
    this.issuingAccount = issuingAccount;
    this.displayName = displayName;
    this.syncTimestamp = syncTimestamp;
  }

  public static SyncRequest of(IssuingAccount issuingAccount, String displayName, Optional<Timestamp> syncTimestamp) {
    if (issuingAccount == null) {
      throw new NullPointerException("Null issuingAccount");
    }
    if (displayName == null) {
      throw new NullPointerException("Null displayName");
    }
    return new SyncRequest(issuingAccount, displayName, syncTimestamp);
  }

  public IssuingAccount getIssuingAccount() {
    return issuingAccount;
  }

  public IssuingAccount getAccount() {
    return issuingAccount;
  }

  public TextValue getIssuingAccountId() {
    return issuingAccount.getId();
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getTitle() {
    return displayName;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SyncRequest) {
      SyncRequest that = (SyncRequest) o;
      return issuingAccount.equals(that.issuingAccount)
          && displayName.equals(that.displayName)
          && syncTimestamp.equals(that.syncTimestamp);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(issuingAccount, displayName, syncTimestamp);
  }

  @Override
  public String toString() {
    return "SyncRequest{account=" + issuingAccount.getId() + ", displayName=" + displayName
        + ", syncTimestamp=" + syncTimestamp + "}";
  }
}
