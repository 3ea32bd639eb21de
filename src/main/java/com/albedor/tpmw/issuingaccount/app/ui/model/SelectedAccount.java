/*
 * Immutable ordered list of sync requests for the accounts on display. It has value equality, so
 * two selections with equal requests in the same order are equal.
 */
package com.albedor.tpmw.issuingaccount.app.ui.model;

import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;

/**
 * The accounts selected for display, in display order, one {@link SyncRequest} each.
 */
public final class SelectedAccount {
  private final ImmutableList<SyncRequest> syncRequests;

  private SelectedAccount(ImmutableList<SyncRequest> syncRequests) {
    this.syncRequests = syncRequests;
  }

  public static SelectedAccount of(Iterable<SyncRequest> syncRequests) {
    // Copies the input, so later changes to the caller's list do not alter this selection;
    // ImmutableList.copyOf throws on null elements.
    return new SelectedAccount(ImmutableList.copyOf(syncRequests));
  }

  public ImmutableList<SyncRequest> getSyncRequests() {
    return syncRequests;
  }

  public ImmutableList<SyncRequest> getAccounts() {
    return syncRequests;
  }

  @Override
  public boolean equals(Object o) {
    return o == this || (o instanceof SelectedAccount && syncRequests.equals(((SelectedAccount) o).syncRequests));
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(syncRequests);
  }

  @Override
  public String toString() {
    return "SelectedAccount{syncRequests=" + syncRequests + "}";
  }
}
