package app.auth2;

/**
 * Turns the server's session notice into the state machine's session: the service and the auth
 * request, as IdleState fills them.
 */
final class DataMapper {
    final Session toSession(SessionData data, String serviceId) {
        Session session = new Session();
        session.clientId = serviceId;
        session.clientSecret = data.requestId;
        return session;
    }
}
