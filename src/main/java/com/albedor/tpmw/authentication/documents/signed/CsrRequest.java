package com.albedor.tpmw.authentication.documents.signed;

/**
 * Tells listeners when a synchronization of signed documents starts and when its state changes.
 */
public interface CsrRequest {

    interface Listener {
        void onSyncStarted(String documentType);

        void onSyncStateChanged(String documentType);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);
}
