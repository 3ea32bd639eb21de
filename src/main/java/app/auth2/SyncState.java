package app.auth2;

/**
 * Stage of the forward sync with the server. SYNCED is the resting stage; the others wait for
 * the server's sync or state-check answer.
 */
public enum SyncState {
    SYNCED,
    SYNC_WAITING,
    STATE_CHECK_RESPONSE,
    SYNC_RESPONSE
}
