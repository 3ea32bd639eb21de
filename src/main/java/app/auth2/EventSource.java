package app.auth2;

/**
 * Takes the items of forward-sync answers: added, removed, or all dropped.
 */
public interface EventSource {
	void clearListeners();

	void removeListener(ForwardResponse listener);

	void addListener(ForwardResponse listener);
}
