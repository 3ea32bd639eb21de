/*
 * Listener set through AuthSdkEntry.setNotificationListener; it adds nothing to
 * NotificationCallback.
 */
package app.auth.sdk.listener;

import app.auth.sdk.callback.NotificationCallback;

public interface NotificationListener extends NotificationCallback {
}
