/*
 * Exposes a key and a value as strings.
 */
package app.auth2;

public interface TokenNames {
	String getKey();

	String getValue();
}
