/*
 * A single shared notifier passes auth state changes to registered AuthStateListener objects.
 * CurrentUserHolder.updateUser calls dispatchState with a token string. Only a change from the
 * last dispatched value posts a NotifyTask to the main looper, which wraps the callback and state
 * in a TokenResultImpl and calls every listener on the main thread. The copy-on-write list lets
 * listeners be added or removed while a delivery loop is running.
 */
package com.huawei.agconnect.auth.a.session;

import android.os.Handler;
import android.os.Looper;

import com.huawei.agconnect.auth.impl.TokenResultImpl;
import com.huawei.agconnect.core.service.auth.AuthStateListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserChangeNotifier {
    private static final UserChangeNotifier INSTANCE = new UserChangeNotifier();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<AuthStateListener>();
    /**
     * This starts non-null so that a first null (signed-out) state is still posted: with lastState
     * "DEFAULT" and state null, neither early return applies.
     */
    private String lastState = "DEFAULT";

    private UserChangeNotifier() {

    }

    public static UserChangeNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(AuthStateListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(AuthStateListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    void dispatchState(TokenSnapshot.State callback, String state) {
        // Nothing is posted while the state stays the same.
        if (state != null && state.equals(lastState)) {
            return;
        }
        // For example, two signed-out dispatches in a row post only the first.
        if (state == null && lastState == null) {
            return;
        }
        this.lastState = state;
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new NotifyTask(callback, state));
    }

    private class NotifyTask implements Runnable {
        final TokenSnapshot.State callback;
        final String state;

        public NotifyTask(TokenSnapshot.State callback, String state) {
            this.callback = callback;
            this.state = state;
        }

        @Override
        public void run() {
            // One TokenResultImpl is shared by all listeners of a delivery.
            TokenResultImpl t = new TokenResultImpl(callback, state);
            for (AuthStateListener listener : listeners) {
                listener.onChanged(t);
            }
        }
    }
}
