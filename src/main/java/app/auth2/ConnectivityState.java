/*
 * Reports whether the device has a connected data network, and passes each connectivity-change
 * broadcast on to a listener. hasData asks the ConnectivityManager for the active network on every
 * call. addListener registers a receiver on the application context, and its callback pairs the
 * broadcast's no-connectivity flag with a fresh hasData check.
 */
package app.auth2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's data connection as the ConnectivityManager reports it; each connectivity broadcast
 * tells the listeners whether data went away and whether it is there now.
 */
final class ConnectivityState implements NetworkStateSource {
    private final Context context;
    private final ConnectivityManager connectivity;

    ConnectivityState(Context context) {
        this.context = context.getApplicationContext();
        this.connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public boolean hasData() {
        // A missing system service and the absence of an active network both count as no data.
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    @Override
    public void addListener(final Listener listener) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                boolean dataLost = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                // When the broadcast says connectivity is gone, the second argument is false
                // without asking the manager; otherwise it is hasData at the moment the broadcast
                // arrives.
                listener.onConnectionChanged(dataLost, !dataLost && hasData());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
