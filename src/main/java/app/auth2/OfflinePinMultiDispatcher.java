/*
 * Forwards an offline PIN request and its app properties to every OfflinePinMultiListener held in
 * the inherited ItemBag, so one dispatcher stands in for several listeners.
 */
package app.auth2;

import app.auth.AppProperties;
import app.auth.callback.DispatchCallback;
import app.auth.listener.OfflinePinMultiListener;

public final class OfflinePinMultiDispatcher extends ItemBag<OfflinePinMultiListener>
        implements OfflinePinMultiListener {

    @Override
    public final void dispatch(
            AppProperties properties,
            DispatchCallback callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(properties, "properties");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");

        // Having no listeners is only logged at level 5; the callback is then never invoked.
        if (getItems().isEmpty()) {
            SdkLog.log(5, "OfflineAppPinMultiListener not set");
        }

        for (OfflinePinMultiListener listener : getItems()) {
            listener.dispatch(properties, callback);
        }
    }
}
