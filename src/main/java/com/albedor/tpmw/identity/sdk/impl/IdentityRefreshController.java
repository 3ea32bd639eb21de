/*
 * Relays RefreshCallback events to every registered IdentityRefresher listener by calling the
 * matching listener method on each one.
 */
package com.albedor.tpmw.identity.sdk.impl;

import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.identity.sdk.api.IdentityRefresher;

public class IdentityRefreshController extends Subject<IdentityRefresher.Listener> implements IdentityRefresher, RefreshCallback {

    @Override
    public void refresh() {
        // Method references keep each event tied to the listener method of the same name.
        notifyObservers(IdentityRefresher.Listener::refresh);
    }

    @Override
    public void notifyChanged() {
        notifyObservers(IdentityRefresher.Listener::notifyChanged);
    }
}
