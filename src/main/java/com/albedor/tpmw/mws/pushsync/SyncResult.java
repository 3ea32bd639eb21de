/*
 * Outcomes that PushConfigSyncer.sync reports to its listener when no error occurs.
 */
package com.albedor.tpmw.mws.pushsync;

public enum SyncResult {
    SYNCED,
    SKIPPED_AS_ALREADY_SYNCED,
    SKIPPED_AS_APP_NOT_REGISTERED_YET,
}
