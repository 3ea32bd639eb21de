package app.auth2;

/**
 * Mutable holder for one token string, which is null until assigned.
 */
public final class AuthToken {
   public String value;
}
