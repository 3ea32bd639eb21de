/*
 * Carries a connection's current ConnectionState action and ConnectionEvent and exposes them
 * through the Connection interface. A new instance starts at NO_ACTION and SDK_READY.
 */
package app.auth2;

import app.auth.Connection;
import c.b.a.f_2.ConnectionEvent;
import c.b.a.f_2.ConnectionState;

final class ConnectionContext implements Connection {
    private static int stateCounter;
    private static int seed = 1;
    /**
     * These fields are package-private and have no setters here, so code in this package assigns
     * them directly.
     */
    ConnectionState action = ConnectionState.NO_ACTION;
    ConnectionEvent event = ConnectionEvent.SDK_READY;

    public final ConnectionState getAction() {
        boolean z = false;
        stateCounter = (seed + 5) % 128;
        if ((seed + 5) % 2 == 0) {
            z = true;
        }
        if (z) {
            return this.action;
        }
        throw null;
    }

    public final ConnectionEvent getEvent() {
        boolean z = false;
        stateCounter = (seed + 121) % 128;
        if ((seed + 121) % 2 == 0) {
            z = true;
        }
        if (z) {
            ConnectionEvent event = this.event;
            stateCounter = (seed + 77) % 128;
            if ((seed + 77) % 2 == 0) {
                return event;
            }
            throw null;
        }
        throw null;
    }

    @Override
    public final String toString() {
        // When the enums print their names, a fresh instance prints as
        // ConnectionContext{action=NO_ACTION, event=SDK_READY}.
        String sb = "ConnectionContext{action=" + action + ", event=" + event + '}';
        int i = stateCounter + 79;
        seed = i % 128;
        if (i % 2 == 0) {
            try {
                int digit = 33 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return sb;
    }
}
