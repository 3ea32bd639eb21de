/*
 * Fans each PIN callback out to every registered AppPinListener, in the iteration order of
 * getItems, passing the same properties or constraints and the same callback to each.
 */
package app.auth2;

import app.auth.Keyed;
import app.auth.PinProperties;
import app.auth.callback.PinCallback;
import app.auth.pin.AppPinListener;

/**
 * Forwarding implementation that delegates to all registered {@link AppPinListener}s.
 */
public final class PinMultiListener extends ItemBag<AppPinListener> implements AppPinListener {

    @Override
    public final void onPropertiesRequested(PinProperties properties, PinCallback callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(properties, "properties");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // With no listeners a level-5 log is written and the loop does nothing, so the callback is
        // not invoked here.
        if (getItems().isEmpty()) {
            SdkLog.log(5, "AppPinMultiListener not set");
        }

        for (AppPinListener item : getItems()) {
            item.onPropertiesRequested(properties, callback);
        }
    }

    @Override
    public final void onConstraintsChanged(Keyed constraints, PinCallback callback) {
        // Null arguments fail before any listener is called.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(constraints, "constraints");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        if (getItems().isEmpty()) {
            SdkLog.log(5, "AppPinMultiListener not set");
        }

        for (AppPinListener item : getItems()) {
            item.onConstraintsChanged(constraints, callback);
        }
    }
}
