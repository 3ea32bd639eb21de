/*
 * A store of string values keyed by strings, offering get, put and remove.
 */
package app.auth2;

public interface KeyValueStore {
	String get(String key);

	void remove(String key);

	void put(String key, String value);
}
