package app.auth2;

import app.auth.sdk.callback.AuthenticationCallback;
import app.auth.sdk.callback.DataCallback;
import app.auth.sdk.callback.NotificationCallback;

/**
 * The app's callbacks for authentication results, pushed data and notifications; null when
 * none is set.
 */
final class CallbackRegistry {
    volatile AuthenticationCallback authCallback;
    volatile DataCallback dataCallback;
    volatile NotificationCallback notificationCallback;
}
