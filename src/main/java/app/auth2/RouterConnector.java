/*
 * Adapts Connection calls onto a ConnectionManager. connect and disconnect are queued on the
 * background runner with fixed state and event values, while isConnected asks the manager directly
 * on the calling thread. Each call first logs its name at level 3.
 */
package app.auth2;

import c.b.a.f_2.ConnectionEvent;
import c.b.a.f_2.ConnectionState;
import app.auth.callback.ConnectionCallback;

/**
 * Connects to and disconnects from the router on a background runner.
 */
public final class RouterConnector implements Connection {

    private final ForwardTaskExecutor backgroundRunner;

    final ConnectionManager routerConnection;

    public RouterConnector(
            ForwardTaskExecutor backgroundRunner,
            ConnectionManager routerConnection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(backgroundRunner, "backgroundRunner");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(routerConnection, "routerConnection");
        this.backgroundRunner = backgroundRunner;
        this.routerConnection = routerConnection;
    }

    @Override
    public final void connect(ConnectionCallback request) {
        SdkLog.log(3, "connect");
        // connect returns before the manager is called; the request is captured and passed on when
        // the runner executes the task.
        backgroundRunner.execute(new Runnable() {
            @Override
            public final void run() {
                routerConnection.connect(ConnectionState.CONNECTING, ConnectionEvent.CONNECT_CALLED, request);
            }
        });
    }

    @Override
    public final void disconnect() {
        SdkLog.log(3, "disconnect");
        backgroundRunner.execute(new Runnable() {
            @Override
            public final void run() {
                routerConnection.disconnect(ConnectionState.DISCONNECTING, ConnectionEvent.DISCONNECT_CALLED);
            }
        });
    }

    @Override
    public final boolean isConnected() {
        SdkLog.log(3, "isConnected");
        // This call bypasses the runner, so it can read the state before a queued connect or
        // disconnect has run.
        boolean stateChanged = routerConnection.isConnected();
        return stateChanged ;
    }
}
