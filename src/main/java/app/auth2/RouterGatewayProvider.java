/*
 * Implements Clock2 by returning the session the router ConnectionManager holds for a service id,
 * with no caching of its own.
 */
package app.auth2;

public final class RouterGatewayProvider implements Clock2 {
    private final ConnectionManager routerConnection;

    public RouterGatewayProvider(ConnectionManager routerConnection) {
        this.routerConnection = routerConnection;
    }

    @Override
    public SessionController getGatewayConnection(String serviceId) {
        return routerConnection.getSession(serviceId);
    }
}
