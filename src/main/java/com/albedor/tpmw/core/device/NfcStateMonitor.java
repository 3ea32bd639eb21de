package com.albedor.tpmw.core.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;
import com.albedor.tpmw.core.common.observer.Subject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides information about the NFC state for the Android device.
 *
 */
public class NfcStateMonitor extends Subject<NfcStateListener>
        implements ObserverRegistry<NfcStateListener> {

    private final Logger log = LoggerFactory.getLogger(NfcStateMonitor.class);

    private final Context context;
    private final BroadcastReceiver receiver;
    private final PackageManager packageManager;
    private final NfcManager nfcManager;

    /**
     * Creates a new instance of <code>NfcStateMonitor</code>
     *
     * @param context context with access to services (e.g. activity)
     */
    NfcStateMonitor(Context context) {
        // The context stays referenced for the monitor's lifetime and is used for receiver
        // registration.
        this.context = context;
        // One receiver instance, so registering and unregistering act on the same object.
        this.receiver = new NfcStateReceiver(this);
        this.packageManager = context.getPackageManager();
        this.nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
    }

    /**
     * Creates a new instance of <code>NfcStateMonitor</code>.
     *
     * @param context context with service access
     * @return <code>NfcStateMonitor</code>
     */
    public static NfcStateMonitor create(Context context) {
        return new NfcStateMonitor(context);
    }


    /**
     * Dispatches given <code>event</code>to all observers.
     *
     * @param event event to dispatch
     */
    void dispatchState(final NfcAdapterState event) {
        // Each observer receives the same event value.
        notifyObservers(l -> l.onStateChanged(event));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onFirstObserver() {
        log.debug("Register for NFC state changed events");

        // Register broadcast receiver
        IntentFilter filter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
        // The receiver is registered only while observers exist and receives only adapter state
        // change broadcasts.
        context.registerReceiver(receiver, filter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onLastObserverRemoved() {
        log.debug("Unregister for NFC state changed events");

        // Must pair with the registration in onFirstObserver. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        context.unregisterReceiver(receiver);
    }

}
