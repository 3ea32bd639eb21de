/*
 * Read-only service over the case history store. Both methods pass straight through to the store
 * and never touch the network, so they return whatever the presenter last wrote there; before any
 * fetch that is whatever the store holds initially.
 */
package com.albedor.scd.app.casehistory2;

import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.albedor.scd.app.casehistory.storage.CaseHistoryStore;
import com.albedor.scd.app.casehistory.list2.ScdCaseHistoryList;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CaseHistoryServiceImpl implements CaseHistoryService {

  private final CaseHistoryStore repository;

  public CaseHistoryServiceImpl(CaseHistoryStore scdCaseHistoryRepository) {
    Intrinsics.checkNotNullParameter(scdCaseHistoryRepository, "scdCaseHistoryRepository");
    repository = scdCaseHistoryRepository;
  }

  /**
   * Stateless creator used through the shared static instance; each create call wraps the given
   * store in a new service.
   */
  public static final class CaseHistoryServiceFactory {

    private CaseHistoryServiceFactory() {
      // internal construction
    }

    public final CaseHistoryService create(CaseHistoryStore scdCaseHistoryRepository) {
      Intrinsics.checkNotNullParameter(scdCaseHistoryRepository, "scdCaseHistoryRepository");
      return new CaseHistoryServiceImpl(scdCaseHistoryRepository);
    }

    public CaseHistoryServiceFactory(DefaultConstructorMarker marker) {
      this();
    }
  }

  public static final CaseHistoryServiceFactory factory = new CaseHistoryServiceFactory(null);

  /**
   * Rejects a null id, then returns the store's lookup result unchanged, including the store's
   * handling of an unknown id.
   */
  @Override
  public HistoryCase getCase(TextValue historyCaseId) throws CoreException {
    Intrinsics.checkNotNullParameter(historyCaseId, "historyCaseId");
    return repository.getCase(historyCaseId);
  }

  /**
   * Returns the store's getSyncState result, which is the case history list type; the name on the
   * store does not match what this method exposes.
   */
  @Override
  public ScdCaseHistoryList getHistory() throws CoreException {
    return repository.getSyncState();
  }
}
