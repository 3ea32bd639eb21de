package app.auth2;

/**
 * A text update of a sync session, as ValueFactory.fromSpec turns it into a message.
 */
final class DataUpdate {
}
