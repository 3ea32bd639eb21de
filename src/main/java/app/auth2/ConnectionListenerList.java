/*
 * Fans connection callbacks out to the registered ConnectionListeners. It is itself a
 * ConnectionListener and a SingleItemList, so each notifyAction or notifyEvent call walks
 * getItems(), which returns the base bag's listeners plus the single item slot. When none is
 * registered it logs a warning at level 5, and the loop then does nothing.
 */
package app.auth2;

import app.auth.Connection;
import app.auth.listener.ConnectionListener;

import java.util.Iterator;

public final class ConnectionListenerList extends SingleItemList<ConnectionListener> implements ConnectionListener {
    private static int counter10;
    private static int seed2 = 1;

    @Override
    public final void notifyAction(Connection context) {
        int i = counter10 + 47;
        seed2 = i % 128;
        boolean warn;
        if (i % 2 != 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            warn = getItems().isEmpty();
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            boolean empty = getItems().isEmpty();
            try {
                int zero = 73 / 0;
            } catch (Throwable e) {
                throw e;
            }
            warn = empty;
        }
        if (warn) {
            int i1 = seed2 + 65;
            counter10 = i1 % 128;
            SdkLog.log(5, "ConnectionListener not set");
        }

        // getItems() returns a new list, so a listener that adds or removes listeners during its
        // callback does not disturb this iteration.
        Iterator<ConnectionListener> it = getItems().iterator();
        while (it.hasNext()) {
            it.next().notifyAction(context);
        }
    }

    @Override
    public final void notifyEvent(Connection context) {
        // A null context fails here in the Kotlin null check, before any listener runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        if (getItems().isEmpty()) {
            int i = seed2 + 43;
            counter10 = i % 128;
            SdkLog.log(5, "ConnectionListener not set");
        }

        Iterator<ConnectionListener> it = getItems().iterator();
        int i = seed2 + 61;
        counter10 = i % 128;
        while (it.hasNext()) {
            it.next().notifyEvent(context);
        }
    }
}
