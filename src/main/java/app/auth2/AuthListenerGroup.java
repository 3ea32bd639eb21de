package app.auth2;

import app.auth.AuthRequest;
import app.auth.Service;
import app.auth.listener.AuthListener;
import java.util.Iterator;

/**
 * Passes each callback to every registered listener in list order; with none registered it logs a
 * warning at level 5.
 */
public final class AuthListenerGroup extends SingleItemList<AuthListener> implements AuthListener {
	private static int lastSeq = 0;
	private static int nextSeq = 1;

	@Override
	public final void onAuthorized(final Service service, final AuthRequest authRequest) {
		int n = lastSeq + 85;
		nextSeq = n % 128;
		if (n % 2 != 0) {
			f.b0.d.l.f(service, "service");
			f.b0.d.l.f(authRequest, "auth");
			if (getItems().isEmpty()) {
				f.b0.d.l.f("AuthListener not set", "warning");
				SdkLog.log(5, "AuthListener not set");
			}
			final Iterator<AuthListener> iterator = getItems().iterator();
			while (iterator.hasNext()) {
				nextSeq = (lastSeq + 93) % 128;
				iterator.next().onAuthorized(service, authRequest);
			}
			return;
		}
		f.b0.d.l.f(service, "service");
		f.b0.d.l.f(authRequest, "auth");
		getItems().isEmpty();
		throw null;
	}

	@Override
	public final void onAuthFailed(final Service service, final AuthRequest authRequest) {
		lastSeq = (nextSeq + 103) % 128;
		f.b0.d.l.f(service, "service");
		f.b0.d.l.f(authRequest, "auth");
		// An empty list is not an error: the warning is logged and the loop runs zero times.
		if (getItems().isEmpty()) {
			nextSeq = (lastSeq + 93) % 128;
			f.b0.d.l.f("AuthListener not set", "warning");
			SdkLog.log(5, "AuthListener not set");
			lastSeq = (nextSeq + 67) % 128;
		}
		// An exception from one listener stops the listeners after it from being called.
		final Iterator<AuthListener> iterator = getItems().iterator();
		while (iterator.hasNext()) {
			iterator.next().onAuthFailed(service, authRequest);
		}
	}
}
