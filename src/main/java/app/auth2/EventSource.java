package app.auth2;

/**
 * Adding takes a ConnectListener, while removing takes an ErrorListener.
 */
public interface EventSource {
	void clearListeners();

	void removeListener(ErrorListener listener);

	void addListener(ConnectListener listener);
}
