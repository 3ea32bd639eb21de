package app.auth2;

/**
 * Whether the device has a data connection, and the changes of it.
 */
interface NetworkStateSource {
    void addListener(Listener listener);

    boolean hasData();

    interface Listener {
        /**
         * dataLost: the connection in use went away; dataAvailable: a connection is there now.
         */
        void onConnectionChanged(boolean dataLost, boolean dataAvailable);
    }
}
