package com.albedor.tpmw.core.device;

/**
 * Receives callbacks on state changes of the NFC adapter.
 *
 */
public interface NfcStateListener {

    /**
     * Called on state changes of the NFC adapter.
     *
     * @param state state of NFC adapter
     */
    void onStateChanged(NfcAdapterState state);
}
