/*
 * Chain step that reports a service's registration to the registration listener on the thread that
 * runs it, doing nothing when no listener is set.
 */
package app.auth2;

import c.b.a.c0.RegisterCallback;

final class RegisterTask extends TaskNode {
    final ConnectionManager manager;
    final SessionController gateway;

    RegisterTask(ConnectionManager manager, SessionController gateway) {
        this.manager = manager;
        this.gateway = gateway;
    }

    @Override
    final void execute() {
        SdkLog.log(3, "onRegister");
        RegisterCallback callback = manager.modules.registrationListener;
        if (callback != null) {
            callback.onRegistered(new ClientService(gateway));
        }
    }
}
