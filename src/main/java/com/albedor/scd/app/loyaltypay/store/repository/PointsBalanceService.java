package com.albedor.scd.app.loyaltypay.store.repository;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncStatus;

/**
 * Service responsible for managing the points balance data.
 * */
public interface PointsBalanceService {

  /**
   * Declares no CoreException, unlike refresh and remove.
   */
  boolean hasBalance(TextValue accountId);

  /**
   * Returns the core sync SyncStatus, not the model2 SyncStatus enum with the same simple name.
   */
  SyncStatus getObservable(TextValue accountId);

  /**
   * Retrieves the points balance and saves it.
   * */
  void refresh(TextValue accountId) throws CoreException;

  /**
   * Invalidates cached points balance data for the specified accountId.
   * */
  void invalidate(TextValue accountId);

  /**
   * Removes the cached points balance data for the specified accountId.
   * */
  void remove(TextValue accountId) throws CoreException;
}
