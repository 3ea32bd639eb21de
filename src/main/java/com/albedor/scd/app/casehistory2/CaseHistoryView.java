/*
 * Observer registry for sync notifications fired by the presenter during page loads.
 */
package com.albedor.scd.app.casehistory2;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;

public interface CaseHistoryView extends ObserverRegistry<CaseHistoryView.CaseHistoryViewCallbacks> {

  interface CaseHistoryViewCallbacks {

    void onSyncStateChanged();

    void onSyncComplete();
  }

}
