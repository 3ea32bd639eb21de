/*
 * Holds the listeners and calls each one, in the order added, when a type's synchronization starts
 * or its state changes.
 */
package com.albedor.tpmw.authentication.documents.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners and tells them of the synchronizations the client session runs.
 */
public class ResultStore implements ResultCache {

    /**
     * Copy-on-write, so a notification iterates a snapshot while listeners are added or removed; a
     * listener added twice is called twice.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    void notifySyncStarted(String documentType) {
        for (Listener listener : listeners) {
            listener.onSyncStarted(documentType);
        }
    }

    void notifySyncStateChanged(String documentType) {
        for (Listener listener : listeners) {
            listener.onSyncStateChanged(documentType);
        }
    }
}
