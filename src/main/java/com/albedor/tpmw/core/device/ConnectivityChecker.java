package com.albedor.tpmw.core.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Provides information about network connectivity status.
 *
 */
public class ConnectivityChecker implements ConnectivityState {

    private final ConnectivityManager connectivityManager;

    /**
     * Creates a connectivity monitor for checking whether there is network connectivity or not.
     *
     * @param connectivityManager connectivity manager
     */
    ConnectivityChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * Creates a new instance of the network monitor.
     *
     * @param context context with access to services
     * @return <code>ConnectivityChecker</code>
     */
    public static ConnectivityState create(Context context) {

        // The cast relies on CONNECTIVITY_SERVICE returning a ConnectivityManager.
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return new ConnectivityChecker(mgr);
    }


    /**
     * Determines whether the network is disconnected or not. See {@link #isConnected()}.
     *
     * @return <code>true</code> the network is disconnected,
     * <code>false</code> otherwise
     */
    @Override
    public boolean isDisconnected() {
        // Pure negation, so a network that is still connecting does not count as disconnected.
        return !isConnected();
    }

    /**
     * Checks network connectivity status.
     *
     * @return <code>true</code>, if there is network connectivity,
     * or <code>false</code> otherwise
     */
    @Override
    public boolean isConnected() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network info means disconnected. A network that is still connecting already
        // counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
