/*
 * Receives cache change and removal events keyed by statement id and forwards each one to every
 * registered listener as onStatementChanged or onStatementRemoved.
 */
package com.albedor.tpmw.issuingaccount.statements;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.cache.CacheListener;
import com.albedor.tpmw.core.common.observer.Subject;

public final class StatementNotifier extends Subject<StatementObserver.Listener> implements StatementObserver, CacheListener<TextValue> {

  @Override
  public void onChanged(final TextValue statement) {
    notifyObservers(listener -> listener.onStatementChanged(statement));
  }

  @Override
  public void onRemoved(final TextValue statement) {
    notifyObservers(listener -> listener.onStatementRemoved(statement));
  }
}
