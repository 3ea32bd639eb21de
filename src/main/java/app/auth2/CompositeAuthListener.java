/*
 * Forwards one deferrable authentication event to every DeferrableAuthListener held in the
 * ItemBag, in the order getItems returns them. When the bag is empty, only a log entry is written.
 */
package app.auth2;

import app.auth.Service;
import app.auth.AuthRequest;
import app.auth.deferrable.DeferrableAuthListener;
import kotlin.jvm.internal.Intrinsics;

public final class CompositeAuthListener extends ItemBag<DeferrableAuthListener> implements DeferrableAuthListener {
    private static int stepCounter;
    private static int stepMirror = 1;

    @Override
    public final void onDeferrableAuth(Service s, AuthRequest a) {
        int step = stepCounter + 83;
        stepMirror = step % 128;
        int parity = step % 2;
        // Null arguments are rejected before any listener or log is reached.
        Intrinsics.checkNotNullParameter(s, "service");
        Intrinsics.checkNotNullParameter(a, "auth");
        if (getItems().isEmpty()) {
            int logStep = stepMirror + 37;
            stepCounter = logStep % 128;
            if (logStep % 2 != 0) {
                SdkLog.log(2, "DeferrableAuthListener not set");
            } else {
                SdkLog.log(5, "DeferrableAuthListener not set");
            }
        }
        // Each listener receives the same service and request objects.
        for (DeferrableAuthListener listener : getItems()) {
            int callStep = stepMirror + 9;
            stepCounter = callStep % 128;
            if (callStep % 2 != 0) {
                listener.onDeferrableAuth(s, a);
                int trap = 32 / 0;
            } else {
                listener.onDeferrableAuth(s, a);
            }
            int nextStep = stepMirror + 41;
            stepCounter = nextStep % 128;
            int nextParity = nextStep % 2;
        }
    }
}
