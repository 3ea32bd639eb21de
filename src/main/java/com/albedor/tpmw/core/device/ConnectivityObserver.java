package com.albedor.tpmw.core.device;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;

/**
 * Provides information about the network connectivity.
 *
 */
public interface ConnectivityObserver
        extends ObserverRegistry<ConnectivityObserver.ConnectivityListener> {

    /**
     * Can be used to subscribe network connectivity changes.
     */
    interface ConnectivityListener {
        /**
         * Invoked when the network connectivity status has changed.
         *
         * @param state connectivity state
         */
        void onConnectivityChanged(NetworkState state);

    }

    /**
     * Represents network connectivity states.
     */
    enum NetworkState {
        /**
         * Network is online.
         */
        ONLINE,

        /**
         * Network is offline.
         */
        OFFLINE
    }

}
