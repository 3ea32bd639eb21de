/*
 * Lets listeners register to hear when a declined-authorization sync starts and finishes.
 */
package com.albedor.scd.app.authorization;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;

public interface SyncObservable extends ObserverRegistry<SyncObservable.Listener> {

  interface Listener {

    void onSyncStarted();

    void onSyncFinished();
  }
}
