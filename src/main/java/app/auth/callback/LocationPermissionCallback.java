package app.auth.callback;

/**
 * Answers the SDK's request for the location permission.
 */
public interface LocationPermissionCallback {
    /**
     * The permission was granted: the SDK goes on to get the location.
     */
    void grant();

    void deny();
}
