/*
 * Asked for an offline PIN along with the app properties; it replies through the DispatchCallback.
 */
package app.auth.listener;

import app.auth.AppProperties;
import app.auth.callback.DispatchCallback;

public interface OfflinePinMultiListener {
    void dispatch(AppProperties properties, DispatchCallback callback);
}
