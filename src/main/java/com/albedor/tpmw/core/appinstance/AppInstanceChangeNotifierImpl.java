package com.albedor.tpmw.core.appinstance;

import com.albedor.tpmw.core.common.observer.Subject;

/**
 * A simple observer registry implementation for components that should
 * be able to register for {@link AppInstanceStorage} updates.
 */
public final class AppInstanceChangeNotifierImpl extends Subject<AppInstanceChangeNotifier.Listener>
        implements AppInstanceChangeNotifier {

    /**
     * Notifies observers
     */
    @Override
    public void notifyChanged() {
        // Registration and dispatch come from Subject. Each registered listener gets onChanged()
        // once per call.
        notifyObservers(AppInstanceChangeNotifier.Listener::onChanged);
    }
}
