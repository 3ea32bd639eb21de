package app.auth2;

/**
 * Adding takes a SyncListener, while removing takes an ErrorListener.
 */
public interface EventSource {
	void clearListeners();

	void removeListener(ErrorListener listener);

	void addListener(SyncListener listener);
}
