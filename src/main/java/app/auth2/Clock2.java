package app.auth2;

/**
 * Gives the session of a service.
 */
interface Clock2 {
    SessionController getGatewayConnection(String serviceId);
}
