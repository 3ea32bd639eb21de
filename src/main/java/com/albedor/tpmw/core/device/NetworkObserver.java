/*
 * Turns platform network callbacks into ONLINE and OFFLINE events for registered
 * ConnectivityListener observers. A single callback is registered with the ConnectivityManager
 * when the first observer arrives and unregistered when the last one leaves, so no system callback
 * stays live without observers. Only networks matching the request built in create(), which asks
 * for internet capability, produce events.
 */
package com.albedor.tpmw.core.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.albedor.tpmw.core.common.observer.Subject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides information about network connectivity status.
 *
 */
public final class NetworkObserver
        extends Subject<ConnectivityObserver.ConnectivityListener> implements ConnectivityObserver {

    private final Logger log = LoggerFactory.getLogger(NetworkObserver.class);

    private final ConnectivityManager connectivityManager;
    private final NetworkRequest request;

    /**
     * One callback instance is kept for the object's lifetime because unregisterNetworkCallback
     * must receive the same instance that was registered.
     */
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {

        @Override
        public void onAvailable(Network network) {
            log.debug("Notify observers about connectivity state change to {}", NetworkState.ONLINE);
            // Each available network yields an ONLINE event and each lost network an OFFLINE
            // event, with no deduplication here, so listeners may see repeated states when several
            // networks come and go.
            notifyObservers(l -> l.onConnectivityChanged(NetworkState.ONLINE));
        }

        @Override
        public void onLost(Network network) {
            log.debug("Notify observers about connectivity state change to {}", NetworkState.OFFLINE);
            notifyObservers(l -> l.onConnectivityChanged(NetworkState.OFFLINE));
        }
    };

    /**
     * Creates a Network monitor for tracking network availability.
     *
     * @param connectivityManager connectivity manager
     * @param request             network request
     */
    NetworkObserver(ConnectivityManager connectivityManager, NetworkRequest request) {
        this.connectivityManager = connectivityManager;
        this.request = request;
    }


    /**
     * Creates a new instance of the network monitor.
     *
     * @param context context with access to services
     * @return <code>ConnectivityObserver</code>
     */
    public static ConnectivityObserver create(Context context) {
        ConnectivityManager mgr = context.getSystemService(ConnectivityManager.class);

        // Limits callbacks to networks that offer internet capability.
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

        return new NetworkObserver(mgr, request);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onFirstObserver() {
        log.debug("Will register connectivity state monitoring");

        connectivityManager.registerNetworkCallback(request, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onLastObserverRemoved() {
        log.debug("Will unregister connectivity state monitoring.");

        connectivityManager.unregisterNetworkCallback(callback);
    }
}
