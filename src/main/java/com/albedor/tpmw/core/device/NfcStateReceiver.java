package com.albedor.tpmw.core.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;

/**
 * A broadcast receiver for the intent {@link android.nfc.NfcAdapter#ACTION_ADAPTER_STATE_CHANGED }
 * to detect if the NFC state changed.
 *
 */
class NfcStateReceiver extends BroadcastReceiver {

    private final NfcStateMonitor monitor;

    /**
     * Creates a new instance of <code>NfcStateReceiver</code>.
     *
     * @param monitor monitor providing callback methods
     */
    NfcStateReceiver(NfcStateMonitor monitor) {
        this.monitor = monitor;
    }

    /**
     * If the receiver receives the intent reporting that the NFC state changed, the state is
     * extracted and dispatched to the monitor.
     *
     * @param context the context providing the NFC related resources
     * @param intent  the intent wrapping the information about the state change
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, even though the receiver could be handed any intent.
        if (NfcAdapter.ACTION_ADAPTER_STATE_CHANGED.equals(intent.getAction())) {

            // An intent without the state extra is treated as STATE_OFF and reported as OFF.
            final int state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE,
                    NfcAdapter.STATE_OFF);

            // Only the two stable states reach listeners, so they see ON and OFF only.
            switch (state) {
                case NfcAdapter.STATE_OFF:
                    monitor.dispatchState(NfcAdapterState.OFF);
                    break;
                case NfcAdapter.STATE_ON:
                    monitor.dispatchState(NfcAdapterState.ON);
                    break;
                // turning on and turning off states are ignored
                default:
                    break;
            }
        }
    }
}
