package app.auth2;

public final class RouterGatewayProvider implements Clock2 {
    private final RouterConnection routerConnection;

    public RouterGatewayProvider(RouterConnection routerConnection) {
        this.routerConnection = routerConnection;
    }

    /**
     * Returns the router's session for the service id as is. Nothing is cached here.
     */
    @Override
    public GatewayConnection getGatewayConnection(String serviceId) {
        GatewayConnection gatewayConnection = routerConnection.getSession(serviceId);
        return gatewayConnection;
    }
}
