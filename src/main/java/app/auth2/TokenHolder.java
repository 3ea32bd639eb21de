/*
 * Mutable holder for a single token string, which is null until assigned.
 */
package app.auth2;

public final class TokenHolder {
	public String token;
}
