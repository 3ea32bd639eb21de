/*
 * Fans one multifactor request out to every registered AppMultifactorListener, acting as a
 * listener itself so callers can hold a single target; the listeners come from the inherited
 * getItems list.
 */
package app.auth2;

import app.auth.Identity;
import app.auth.callback.Callback;
import app.auth.listener.AppMultifactorListener;

import java.util.List;

public final class AppMultifactorDispatcher extends SingleItemList<AppMultifactorListener>
        implements AppMultifactorListener {

    @Override
    public final void dispatch(Identity appMultifactor, Callback callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appMultifactor, "appMultifactor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        List<AppMultifactorListener> items = getItems();

        // An empty list is only logged at level 5; the call still returns normally and the
        // callback is never invoked.
        if (items.isEmpty()) {
            SdkLog.log(5, "AppMultifactorListener not set");
        }

        for (AppMultifactorListener listener : items) {
            listener.dispatch(appMultifactor, callback);
        }
    }
}
