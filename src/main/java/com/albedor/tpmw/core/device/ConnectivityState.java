package com.albedor.tpmw.core.device;

/**
 * Provides information about network connectivity status.
 *
 */
public interface ConnectivityState {
    /**
     * Determines whether the network is disconnected or not.
     *
     * @return <code>true</code> the network is disconnected,
     * <code>false</code> otherwise
     */
    boolean isDisconnected();

    /**
     * Determines whether the network is connected.
     *
     * @return <code>true</code> the network is connected,
     * <code>false</code> otherwise
     */
    boolean isConnected();
}
