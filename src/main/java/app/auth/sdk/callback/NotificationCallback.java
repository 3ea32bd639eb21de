/*
 * Receives a notification text and its kind for a registered service.
 */
package app.auth.sdk.callback;

import app.auth.sdk.Service;
import app.auth.sdk.TypedValue;

public interface NotificationCallback {
    void onNotification(Service service, TypedValue typedValue);
}
