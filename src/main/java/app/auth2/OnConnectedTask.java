/*
 * Marks the connection established within the connect flow: it clears the requested action, and if
 * the stage is still below 3 it raises it to 3, logs and tells the status listener on the running
 * thread. Either way, queued connect callbacks are answered with success.
 */
package app.auth2;

import c.b.a.c0.ConnectionStatus;
import c.b.a.f_2.ConnectionState;

final class OnConnectedTask extends TaskNode {
    final ConnectionManager manager;

    OnConnectedTask(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    final void execute() {
        manager.state.action = ConnectionState.NO_ACTION;
        boolean isWithin3 = manager.isWithinLimit(3);
        // Already at stage 3 or more: only the waiting callbacks are answered, and the listener is
        // not told a second time.
        if (!isWithin3) {
            manager.listener.onSuccess();
            return;
        }
        manager.failureCount.set(3);
        SdkLog.log(3, "onConnected");
        ConnectionStatus statusListener = manager.modules.connectionListener;
        if (statusListener != null) {
            statusListener.onConnected(manager.state);
        }
        manager.listener.onSuccess();
    }
}
