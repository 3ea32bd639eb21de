/*
 * Adapts the case history store to the Clearable contract: clear() delegates directly to the
 * store's clear, emptying the data the service and presenter share.
 */
package com.albedor.scd.app.casehistory2;

import com.albedor.scd.app.casehistory.storage.CaseHistoryStore;

import kotlin.jvm.internal.Intrinsics;

public final class CaseHistoryClearer implements CaseHistoryClearable {

  private final CaseHistoryStore repository;

  public CaseHistoryClearer(CaseHistoryStore caseHistoryRepository) {
    Intrinsics.checkNotNullParameter(caseHistoryRepository, "caseHistoryRepository");
    repository = caseHistoryRepository;

  }

  @Override
  public void clear() {
    repository.clear();
  }
}
