/*
 * Resolves a service id to a Service by asking the ConnectionManager for that id's session and
 * wrapping it.
 */
package app.auth2;

import app.auth.Service;

public final class ServiceFactory implements ServiceResolver {
    private static int counter;
    private static int lastCounter = 1;

    private final ConnectionManager routerConnection;

    public ServiceFactory(ConnectionManager routerConnection) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(routerConnection, "routerConnection");
        this.routerConnection = routerConnection;
    }

    @Override
    public final Service resolve(String serviceId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        // The session lookup is done for each call; the connection manager decides what is
        // returned for an unknown id.
        SessionController connection = this.routerConnection.getSession(serviceId);
        // A new ClientService is created on every call, so two calls with the same id return
        // distinct objects.
        ClientService clientService = new ClientService(connection);
        int i = lastCounter + 77;
        counter = i % 128;
        if ((i % 2 != 0 ? 96 : 32) != 96) {
            return clientService;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
