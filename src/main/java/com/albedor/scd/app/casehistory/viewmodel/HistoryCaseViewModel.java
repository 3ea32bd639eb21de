/*
 * Pairs one domain case with the status text, status icon and type text prepared for a list row.
 * The adapter passes the whole object to the row binding and reads the case's last-modified time
 * from it to fill in the date itself.
 */
package com.albedor.scd.app.casehistory.viewmodel;

import android.graphics.drawable.Drawable;

import com.albedor.scd.app.casehistory.model.HistoryCase;

import java.util.Objects;

/**
 * View model for a history case in the scd case history module.
 */
public final class HistoryCaseViewModel {
  private final HistoryCase historyCase;
  /**
   * The mapper fills this with more than the status. When a closure reason exists it appends " - "
   * and that reason, so status "A" with reason "B" is stored as "A - B".
   */
  private final String localizedStatus;
  /**
   * equals and hashCode accept null here through Objects.equals and a zero hash. The other three
   * fields are dereferenced directly, so they must be non-null for those methods to work.
   */
  private final Drawable statusIcon;
  private final String localizedType;

  public HistoryCaseViewModel(HistoryCase historyCase, String localizedStatus, Drawable statusIcon,
      String localizedType) {
    this.historyCase = historyCase;
    this.localizedStatus = localizedStatus;
    this.statusIcon = statusIcon;
    this.localizedType = localizedType;
  }

  public final HistoryCase getHistoryCase() {
    return historyCase;
  }

  public final String getLocalizedStatus() {
    return localizedStatus;
  }

  public final String getLocalizedType() {
    return localizedType;
  }

  public final Drawable getStatusIcon() {
    return statusIcon;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof HistoryCaseViewModel)) {
      return false;
    }
    HistoryCaseViewModel other = (HistoryCaseViewModel) o;
    if (!historyCase.equals(other.historyCase)) {
      return false;
    }
    if (!localizedStatus.equals(other.localizedStatus)) {
      return false;
    }
    if (!Objects.equals(statusIcon, other.statusIcon)) {
      return false;
    }
    return localizedType.equals(other.localizedType);
  }

  @Override
  public int hashCode() {
    // Chains the four fields in declaration order with factor 31, matching the fields compared in
    // equals, so equal view models always hash alike.
    int result = (historyCase.hashCode() * 31 + localizedStatus.hashCode()) * 31;
    return (result + (statusIcon == null ? 0 : statusIcon.hashCode())) * 31 + localizedType.hashCode();
  }

  @Override
  public String toString() {
    return "ScdHistoryCaseViewModel(historyCase=" + historyCase + ", localizedStatus=" + localizedStatus
        + ", statusIcon=" + statusIcon + ", localizedType=" + localizedType + ")";
  }
}
