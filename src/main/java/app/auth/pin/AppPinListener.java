/*
 * Receives an app PIN's properties, or its changed Keyed length constraints, each with a
 * PinCallback to answer through.
 */
package app.auth.pin;

import app.auth.Keyed;
import app.auth.PinProperties;
import app.auth.callback.PinCallback;

public interface AppPinListener {
    void onPropertiesRequested(PinProperties properties, PinCallback callback);

    void onConstraintsChanged(Keyed constraints, PinCallback callback);
}
