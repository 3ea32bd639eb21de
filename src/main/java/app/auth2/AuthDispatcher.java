/*
 * Adapts ResultCallback results into AuthListener calls: handle rejects null arguments, then posts
 * a task to the injected executor, and that task passes the same service and request to
 * onOfflineAuthRequest.
 */
package app.auth2;

import app.auth.AuthRequest;
import app.auth.Service;
import app.auth.listener.AuthListener;

import kotlin.jvm.internal.Intrinsics;

public final class AuthDispatcher implements ResultCallback {
    final AuthListener listener;
    private final Executor mainRunner;

    public AuthDispatcher(AuthListener listener, Executor mainRunner) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(mainRunner, "mainRunner");
        this.listener = listener;
        this.mainRunner = mainRunner;
    }

    @Override // app.auth2.ResultCallback
    public final void handle(final Service service, final AuthRequest offlineAuth) {
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(offlineAuth, "offlineAuth");
        // The listener is not called directly; it runs whenever, and on whatever thread, the
        // executor runs this task.
        this.mainRunner.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                AuthDispatcher.this.listener.onOfflineAuthRequest(service, offlineAuth);
            }
        });
    }
}
