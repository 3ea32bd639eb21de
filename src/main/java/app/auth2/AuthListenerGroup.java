/*
 * Fans out authentication requests to every AuthListener in the inherited item list, while itself
 * acting as a single AuthListener to its callers. On the dispatch path, each handler first
 * requires both arguments to be non-null. It logs a level-5 warning when no listener is
 * registered. It then forwards the same call to each registered listener.
 */
package app.auth2;

import app.auth.AuthRequest;
import app.auth.Service;
import app.auth.listener.AuthListener;
import java.util.Iterator;

public final class AuthListenerGroup extends SingleItemList<AuthListener> implements AuthListener {
	private static int lastSeq = 0;
	private static int nextSeq = 1;

	@Override
	public final void onOnlineAuthRequest(final Service service, final AuthRequest authRequest) {
		int n = lastSeq + 85;
		nextSeq = n % 128;
		if (n % 2 != 0) {
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authRequest, "auth");
			// An empty list is not treated as an error: only the warning is logged, and the loop
			// below then does nothing.
			if (getItems().isEmpty()) {
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter("AuthListener not set", "warning");
				SdkLog.log(5, "AuthListener not set");
			}
			final Iterator<AuthListener> iterator = getItems().iterator();
			while (iterator.hasNext()) {
				nextSeq = (lastSeq + 93) % 128;
				// Listeners run in the list's iteration order. An exception from one of them stops
				// delivery to the listeners after it.
				iterator.next().onOnlineAuthRequest(service, authRequest);
			}
			return;
		}
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authRequest, "auth");
		getItems().isEmpty();
		throw null;
	}

	@Override
	public final void onOfflineAuthRequest(final Service service, final AuthRequest authRequest) {
		lastSeq = (nextSeq + 103) % 128;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authRequest, "auth");
		if (getItems().isEmpty()) {
			nextSeq = (lastSeq + 93) % 128;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter("AuthListener not set", "warning");
			SdkLog.log(5, "AuthListener not set");
			lastSeq = (nextSeq + 67) % 128;
		}
		// The offline path mirrors the online one: the same argument checks, the same warning on
		// an empty list, and the same delivery order.
		final Iterator<AuthListener> iterator = getItems().iterator();
		while (iterator.hasNext()) {
			iterator.next().onOfflineAuthRequest(service, authRequest);
		}
	}
}
