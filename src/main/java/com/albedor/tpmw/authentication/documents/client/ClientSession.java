/*
 * Gives the signed documents of each type and the state of their synchronization. It creates one
 * synchronizer per type on the first request and keeps it until clear. The documents themselves
 * are not cached here and are read from the factory's store on each call. Clearing drops the
 * synchronizers and wipes the store, so the next request for a type builds a fresh synchronizer.
 */
package com.albedor.tpmw.authentication.documents.client;

import com.albedor.tpmw.authentication.documents.signed.TpmwSignedDocument;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.core.common.sync.Synchronizer;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.reset.Clearable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed documents of the user: one synchronizer per document type, and the documents it
 * stored. Clearing forgets all of them.
 */
public class ClientSession implements ClientSessionActions, ClientSessionState, Clearable {

    private final ResultStore notifier;
    private final ClientSessionFactory factory;
    /**
     * Keyed by document type; getSyncManager and clear both guard it with this object's lock.
     */
    private final Map<String, Synchronizer> synchronizers = new HashMap<>();

    ClientSession(ResultStore notifier, ClientSessionFactory factory) {
        this.notifier = notifier;
        this.factory = factory;
    }

    public static ClientSession create(ResultStore notifier, ClientSessionFactory factory) {
        return new ClientSession(notifier, factory);
    }

    @Override
    public synchronized Synchronizer getSyncManager(String documentType) {
        Synchronizer synchronizer = synchronizers.get(documentType);
        if (synchronizer == null) {
            synchronizer = factory.createSynchronizer(documentType, notifier);
            synchronizers.put(documentType, synchronizer);
        }
        return synchronizer;
    }

    @Override
    public List<TpmwSignedDocument> get(String documentType) throws CoreException {
        return factory.load(documentType);
    }

    /**
     * Goes through getSyncManager, so asking for the status of a type not seen before creates and
     * keeps its synchronizer.
     */
    @Override
    public SyncStatus getSyncStatus(String documentType) {
        return getSyncManager(documentType).getStatus();
    }

    @Override
    public synchronized void clear() {
        synchronizers.clear();
        factory.clear();
    }
}
