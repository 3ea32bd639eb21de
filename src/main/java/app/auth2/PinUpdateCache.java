package app.auth2;

/**
 * Holds the last pin update until the login response or certificate chain needs its hashes.
 */
interface PinUpdateCache {
    boolean hasUpdate();

    PinUpdate getUpdate();

    void setUpdate(PinUpdate update);
}
