package app.auth2;

/**
 * A KeyException subtype that carries only a message.
 */
public final class ProtocolError extends KeyException {
   public ProtocolError(String message) {
      super(message);
   }
}
