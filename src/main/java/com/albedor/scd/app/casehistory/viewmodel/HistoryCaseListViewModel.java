/*
 * Holds one page of mapped case view models plus a flag telling whether more pages follow, as a
 * value object whose equality, hash and text form all cover both fields.
 */
package com.albedor.scd.app.casehistory.viewmodel;

import java.util.List;

/**
 * View model for the history case list in the scd case history module.
 */
public final class HistoryCaseListViewModel {
  /**
   * Stored as given, not copied, so later changes to the caller's list show through here; equals
   * and hashCode call methods on it, so it must not be null.
   */
  private final List<HistoryCaseViewModel> historyCaseViewModels;
  private final boolean hasNextPage;

  public HistoryCaseListViewModel(List<HistoryCaseViewModel> historyCaseViewModels, boolean hasNextPage) {
    this.historyCaseViewModels = historyCaseViewModels;
    this.hasNextPage = hasNextPage;
  }

  public final boolean getHasNextPage() {
    return hasNextPage;
  }

  public final List<HistoryCaseViewModel> getHistoryCaseViewModels() {
    return historyCaseViewModels;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HistoryCaseListViewModel)) {
      return false;
    }
    HistoryCaseListViewModel other = (HistoryCaseListViewModel) o;
    if (!historyCaseViewModels.equals(other.historyCaseViewModels)) {
      return false;
    }
    return hasNextPage == other.hasNextPage;
  }

  @Override
  public int hashCode() {
    // Combines the list hash with the flag, so a list hashing to 10 gives 311 when more pages
    // follow and 310 when not.
    return historyCaseViewModels.hashCode() * 31 + (hasNextPage ? 1 : 0);
  }

  @Override
  public String toString() {
    return "ScdHistoryCaseListViewModel(historyCaseViewModels=" + historyCaseViewModels + ", hasNextPage="
        + hasNextPage + ")";
  }
}
