/*
 * Registry for listeners that are told when an account's points balance is updated or removed.
 * Each callback receives only the account id.
 */
package com.albedor.scd.app.loyaltypay.store.repository;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.observer.ObserverRegistry;

/** Notifier of changes in the points balance data. */
public interface PointsBalanceObservable
    extends ObserverRegistry<PointsBalanceObservable.Listener> {

  interface Listener {

    void onAccountUpdated(TextValue accountId);

    void onAccountRemoved(TextValue accountId);
  }
}
