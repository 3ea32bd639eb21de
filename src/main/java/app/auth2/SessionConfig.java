/*
 * Bundles a MessageHeader, a Clock and a long seed for a session. The one-argument form supplies a
 * new SystemClock2 and a fixed seed.
 */
package app.auth2;

public final class SessionConfig {
    final Clock serializer;
    final MessageHeader source;
    final long seed;

    public SessionConfig(MessageHeader header, Clock clock, long seed) {
        this.serializer = clock;
        this.source = header;
        this.seed = seed;
    }

    public SessionConfig(MessageHeader header) {
        this(header, new SystemClock2(), 1374072555L);
    }
}
