package app.auth2;

/**
 * A request for the service's configuration, as ValueFactory.fromConfig turns it into a message.
 */
final class ConfigRequest {
}
