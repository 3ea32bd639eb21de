/*
 * Holds one page of case history with a flag for whether more pages follow; equality and hashing
 * use both values.
 */
package com.albedor.scd.app.casehistory.list2;

import com.albedor.scd.app.casehistory.model.HistoryCase;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScdCaseHistoryList {

  private final List<HistoryCase> historyCases;
  private final boolean hasNextPage;

  public ScdCaseHistoryList(List<? extends HistoryCase> historyCases, boolean hasNextPage) {
    Intrinsics.checkNotNullParameter(historyCases, "historyCases");
    // Stores the given list itself without copying, so later changes to that list stay visible
    // through getHistoryCases.
    this.historyCases = (List<HistoryCase>) historyCases;
    this.hasNextPage = hasNextPage;
  }

  public final boolean getHasNextPage() {
    return this.hasNextPage;
  }

  public final List<HistoryCase> getHistoryCases() {
    return this.historyCases;
  }

  public boolean equals(Object other) {
    if(this == other)
      return true;
    if(!(other instanceof ScdCaseHistoryList))
      return false;
    ScdCaseHistoryList that = (ScdCaseHistoryList)other;
    if(!Intrinsics.areEqual(this.historyCases, that.historyCases))
      return false;
    return this.hasNextPage == that.hasNextPage;
  }

  public int hashCode() {
    final int hashCode = this.historyCases.hashCode()*31;
    int next = this.hasNextPage ? 1 : 0;
    // For a list hash of 10 with hasNextPage true, this gives 10*31+1 = 311; with false it adds 0.
    return hashCode + (next != 0 ? 1 : next);
  }

  public String toString() {
    return "ScdCaseHistoryList(historyCases=" + this.historyCases + ", hasNextPage=" + this.hasNextPage + ')';
  }
}
