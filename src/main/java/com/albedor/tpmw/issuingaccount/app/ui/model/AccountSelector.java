package com.albedor.tpmw.issuingaccount.app.ui.model;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.issuingaccount.IssuingAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns issuing accounts into the {@link SyncRequest}s the screens show. An account is displayed
 * under the name the user gave it, else under its original name.
 */
public final class AccountSelector {
  private AccountSelector() {
  }

  /**
   * The names come from the accounts themselves, so the context is not needed to build them.
   */
  public static AccountSelector create(Context context) {
    return new AccountSelector();
  }

  public static AccountSelector of(Context context) {
    return create(context);
  }

  private String displayName(IssuingAccount account) {
    return account.getName().or(account.getOriginalName());
  }

  public SyncRequest convert(IssuingAccount account) {
    return SyncRequest.of(account, displayName(account), Optional.<Timestamp>absent());
  }

  /**
   * Keeps the order of the given list; an empty list selects no account.
   */
  public SelectedAccount select(List<IssuingAccount> accounts, Timestamp syncTimestamp) {
    List<SyncRequest> syncRequests = new ArrayList<>();
    for (IssuingAccount account : accounts) {
      syncRequests.add(SyncRequest.of(account, displayName(account), Optional.of(syncTimestamp)));
    }
    return SelectedAccount.of(syncRequests);
  }
}
