/*
 * Contract for driving case history sync: load a page, read status and refresh interval.
 */
package com.albedor.scd.app.casehistory2;

import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.errors.CoreException;

public interface CaseHistoryController {

  void setPage(CaseHistoryPage page) throws CoreException;

  SyncStatus getSyncState();

  int getRefreshInterval();
}
