package app.auth2;

/**
 * A stored message header opened for a session: the header with its clock and seed.
 */
public final class RowStream {
    final SessionConfig config;

    public RowStream(SessionConfig config) {
        this.config = config;
    }
}
