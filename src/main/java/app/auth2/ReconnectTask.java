/*
 * One-shot timer task that handleConnectionFailure schedules; it calls connect with a RECONNECT
 * event and no callback, then marks itself cancelled.
 */
package app.auth2;

import java.util.TimerTask;

import c.b.a.f_2.ConnectionEvent;
import c.b.a.f_2.ConnectionState;

final class ReconnectTask extends TimerTask {
    final ConnectionManager manager;

    ReconnectTask(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.connect(ConnectionState.CONNECTING, ConnectionEvent.RECONNECT, null);
        cancel();
    }
}
