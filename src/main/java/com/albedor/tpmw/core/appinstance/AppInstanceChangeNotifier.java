package com.albedor.tpmw.core.appinstance;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;

public interface AppInstanceChangeNotifier extends ObserverRegistry<AppInstanceChangeNotifier.Listener> {

    /**
     * Implemented by observers of the {@link AppInstanceStorage} to get notified about
     * changes.
     */
    public interface Listener {
        /**
         * Called when the app instance storage has been updated.
         */
        void onChanged();
    }

    /**
     * Calls onChanged() on every registered listener. The storage calls this after each store().
     */
    void notifyChanged();
}
