/*
 * Asked for the location permission; it answers by calling grant or deny on the callback.
 */
package app.auth.listener;

import app.auth.callback.LocationPermissionCallback;

public interface Dispatcher {
    void onLocationPermission(LocationPermissionCallback callback);
}
