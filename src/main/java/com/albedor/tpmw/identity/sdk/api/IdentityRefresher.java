/*
 * Observer registry whose listeners are told to refresh identity data or that the identity
 * changed.
 */
package com.albedor.tpmw.identity.sdk.api;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;

public interface IdentityRefresher extends ObserverRegistry<IdentityRefresher.Listener> {

    interface Listener {
        void refresh();
        void notifyChanged();
    }

}
