/*
 * Registry of listeners that are told when a statement, identified by its id, changes or is
 * removed.
 */
package com.albedor.tpmw.issuingaccount.statements;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.observer.ObserverRegistry;

public interface StatementObserver extends ObserverRegistry<StatementObserver.Listener> {
  interface Listener {
    void onStatementRemoved(TextValue statementId);
    void onStatementChanged(TextValue statementId);
  }
}
