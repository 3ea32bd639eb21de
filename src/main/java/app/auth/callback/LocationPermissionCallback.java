package app.auth.callback;

/**
 * Answers the SDK's request for the location permission.
 */
public interface LocationPermissionCallback {
    void deny();
}
