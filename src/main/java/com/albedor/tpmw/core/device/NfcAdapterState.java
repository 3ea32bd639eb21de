package com.albedor.tpmw.core.device;

/**
 * Represents NFC adapter's states.
 *
 */
public enum NfcAdapterState {

    /**
     * NFC adapter is on.
     */
    ON,

    /**
     * NFC adapter is off.
     */
    OFF
}
