/*
 * Fans out each CallToActionSyncListener callback to every listener held in the inherited item
 * bag, so one dispatcher can be registered wherever a single listener is expected. On its
 * dispatching path, each callback first checks its arguments for null. It logs a warning at level
 * 5 when the bag is empty. It then calls the same method, with the same arguments, on each
 * listener in the bag's iteration order. The static counters are shared by all instances and only
 * feed branch conditions; they carry no data between callbacks.
 */
package app.auth2;

import app.auth.ErrorCode;
import app.auth.Service;
import app.auth.sync.CallToActionSyncListener;

import java.util.Iterator;
import java.util.List;

/**
 * Is both a container of listeners, through ItemBag, and a listener itself, which is what lets it
 * forward each callback it receives.
 */
public final class CallToActionSyncDispatcher extends ItemBag<CallToActionSyncListener> implements CallToActionSyncListener {
    // Counters used only for opaque branch conditions; a division by zero on some branches throws on purpose.
    private static int counterA = 0;
    private static int counterB = 1;

    @Override // app.auth.listener.CallToActionSyncListener
    public void onSyncError(Service service, ErrorCode error) {
        // A null service or error makes the check throw before any listener is reached, so
        // listeners never see null arguments.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        // An empty bag is only a warning: the loop below then runs zero times and the callback
        // returns normally.
        if (getItems().isEmpty()) {
            counterB = (counterA + 77) % 128;
            SdkLog.log(5, "CallToActionSyncListener not set");
        }
        Iterable listeners = getItems();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listeners, "listeners");
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            counterA = (counterB + 95) % 128;
            CallToActionSyncListener listener = (CallToActionSyncListener) iter.next();
            // Listeners are called one after another on the calling thread; an exception from one
            // ends the loop, so the listeners after it are not notified.
            listener.onSyncError(service, error);
        }
        counterB = (counterA + 55) % 128;
    }

    @Override // app.auth.listener.CallToActionSyncListener
    public void onSyncStarted(Service service) {
        int i = counterA + 23;
        counterB = i % 128;
        boolean empty;
        if (i % 2 == 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
            empty = getItems().isEmpty();
            int zero = 50 / 0;
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
            empty = getItems().isEmpty();
        }
        // Same rule as in onSyncError: an empty bag is logged, not treated as an error.
        if (empty) {
            counterB = (counterA + 7) % 128;
            SdkLog.log(5, "CallToActionSyncListener not set");
        }
        Iterable listeners = getItems();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listeners, "listeners");
        Iterator iter = listeners.iterator();
        counterA = (counterB + 7) % 128;
        while (iter.hasNext()) {
            counterA = (counterB + 29) % 128;
            CallToActionSyncListener listener = (CallToActionSyncListener) iter.next();
            // Each listener gets the identical service reference, in the order the bag's iterator
            // yields them.
            listener.onSyncStarted(service);
            counterB = (counterA + 21) % 128;
        }
    }

    @Override // app.auth.listener.CallToActionSyncListener
    public void onCallsToActionUpdated(Service service, List<?> addedCallsToAction, List<String> removedIds) {
        int i = counterB + 49;
        counterA = i % 128;
        if (i % 2 == 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addedCallsToAction, "addedCallsToAction");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(removedIds, "removedIds");
            if (getItems().isEmpty()) {
                SdkLog.log(5, "CallToActionSyncListener not set");
            }
            Iterable iterable = getItems();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iterable, "listeners");
            Iterator<?> iterator = iterable.iterator();
            counterA = (counterB + 7) % 128;
            while (iterator.hasNext()) {
                counterB = (counterA + 27) % 128;
                CallToActionSyncListener listener = (CallToActionSyncListener) iterator.next();
                // Every listener receives the same two list references rather than copies, so a
                // change one listener makes to a list is seen by the listeners after it.
                listener.onCallsToActionUpdated(service, addedCallsToAction, removedIds);
            }
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addedCallsToAction, "addedCallsToAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(removedIds, "removedIds");
        getItems().isEmpty();
        throw null;
    }

    @Override // app.auth.listener.CallToActionSyncListener
    public void onCallsToActionLoaded(Service service, List<?> callsToAction) {
        counterB = (counterA + 119) % 128;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callsToAction, "callsToAction");
        // Warning only; with no listeners the loop below does nothing.
        if (getItems().isEmpty()) {
            counterA = (counterB + 69) % 128;
            SdkLog.log(5, "CallToActionSyncListener not set");
        }
        Iterable listeners = getItems();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listeners, "listeners");
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            CallToActionSyncListener listener = (CallToActionSyncListener) iter.next();
            // The same callsToAction list is passed to each listener in turn; a throwing listener
            // stops delivery to the rest.
            listener.onCallsToActionLoaded(service, callsToAction);
            counterA = (counterB + 13) % 128;
        }
    }
}
