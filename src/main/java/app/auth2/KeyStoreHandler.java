/*
 * Keeps key records from a managed record store in an in-memory map keyed by alias, loaded once
 * before first use. peekEntry reads a key and leaves it in place. fetchEntry takes a key out and
 * deletes its record. storeEntry adds or replaces a key and writes its record. clearAll deletes
 * the whole store. Each operation that touches the store opens it, does its work and closes it in
 * a finally block, all while holding the lock on keyStore.
 */
package app.auth2;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class KeyStoreHandler {
    /**
     * Also serves as the lock around every open, write, delete and close of the record store in
     * this class.
     */
    protected final ManagedRecordStore keyStore;
    protected boolean loaded = false;
    /**
     * Maps each KeyAlias to a KeyRecord, and each KeyRecord carries the store record it was read
     * from or will be written as.
     */
    protected final Hashtable entries = new Hashtable();

    public KeyStoreHandler(ManagedRecordStoreConfig config) throws RecordStoreException {
        this.keyStore = new ManagedRecordStore(config);
        // After this first load the loaded flag is true, so every later call to loadEntries
        // returns at once.
        loadEntries();
    }

    private void loadEntries() throws RecordStoreException {
        if (!this.loaded) {
            synchronized (this.keyStore) {
                int i = 0;
                RecordEnumerator recordEnumerator = null;
                boolean failed = false;
                try {
                    this.keyStore.recordStore = this.keyStore.factory.openRecordStore(this.keyStore.databaseName);
                    ManagedRecordStore managedRecordStore = this.keyStore;
                    recordEnumerator = new SimpleRecordEnumerator(managedRecordStore.recordStore, managedRecordStore.filter);
                    while (recordEnumerator.hasMore()) {
                        try {
                            Record record = recordEnumerator.getRecord(new KeyRecord());
                            KeyRecord keyRecord = (KeyRecord) record.getRecord();
                            if (keyRecord.isValid()) {
                                keyRecord.setStore(record);
                                // A second record with the same alias replaces the first in the
                                // map, and the replaced record is deleted from the store, so the
                                // last record read wins.
                                KeyRecord keyRecord2 = (KeyRecord) this.entries.put(keyRecord.getAlias(), keyRecord);
                                if (keyRecord2 != null) {
                                    this.keyStore.deleteRecord(keyRecord2.getStore());
                                }
                            } else {
                                // Invalid records are deleted from the store instead of being
                                // cached.
                                this.keyStore.deleteRecord(record);
                            }
                        } catch (SyncException3 e) {
                            // A failure on a single record is logged, and the loop moves on to the
                            // next record.
                            e.printStackTrace();
                        } catch (RecordStoreException e2) {
                            e2.printStackTrace();
                        }
                    }
                } catch (Exception e3) {
                    System.out.println("Exception in KeyStore load()");
                    e3.printStackTrace();
                    // Any other failure stops reading, and failed forces the rewrite below.
                    failed = true;
                } finally {
                    try {
                        if (this.keyStore.recordStore != null) {
                            this.keyStore.recordStore.close();
                        } else {
                            // A null store is reported through EmptyHandler, which the catch below
                            // only logs.
                            throw new EmptyHandler();
                        }
                    } catch (EmptyHandler e4) {
                        e4.printStackTrace();
                    } catch (RecordStoreException e5) {
                        e5.printStackTrace();
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                }
                // Rewrite the whole store when loading failed or records remain unread.
                try {
                    this.keyStore.recordStore = this.keyStore.factory.openRecordStore(this.keyStore.databaseName);
                    if (failed || (recordEnumerator != null && this.keyStore.hasNextRecord(recordEnumerator))) {
                        if (this.keyStore.recordStore != null) {
                            this.keyStore.recordStore.close();
                            // The store is closed before writeRecords, and the array collects the
                            // record of every cached entry, so the rewrite is built from the map's
                            // full contents.
                            Record[] recordArr = new Record[this.entries.size()];
                            for (Enumeration elements = this.entries.elements(); elements.hasMoreElements(); i++) {
                                recordArr[i] = ((KeyRecord) elements.nextElement()).getStore();
                            }
                            this.keyStore.writeRecords(recordArr);
                        } else {
                            throw new EmptyHandler();
                        }
                    } else if (this.keyStore.recordStore != null) {
                        this.keyStore.recordStore.close();
                    } else {
                        throw new EmptyHandler();
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                    // If the check or rewrite fails, the cache is emptied while loaded is still
                    // set, so this instance goes on with no entries and never reloads.
                    this.entries.clear();
                }
            }
            this.loaded = true;
        }
    }

    public final AbstractEnabledCheck fetchEntry(KeyAlias aliasRecord) throws RecordStoreException, IOException {
        AbstractEnabledCheck abstractEnabledCheck;
        // Takes a key out for good. The store record is deleted first and the map entry is removed
        // afterwards, so if the delete throws, the entry stays cached and the exception
        // propagates. An unknown alias gives null.
        loadEntries();
        KeyRecord keyRecord = (KeyRecord) this.entries.get(aliasRecord);
        if (keyRecord != null) {
            synchronized (this.keyStore) {
                try {
                    this.keyStore.recordStore = this.keyStore.factory.openRecordStore(this.keyStore.databaseName);
                    this.keyStore.deleteRecord(keyRecord.getStore());
                } finally {
                    try {
                        if (this.keyStore.recordStore != null) {
                            this.keyStore.recordStore.close();
                        } else {
                            throw new EmptyHandler();
                        }
                    } catch (RecordStoreException e) {
                    }
                }
            }
            this.entries.remove(aliasRecord);
            abstractEnabledCheck = keyRecord.getKey();
        } else {
            abstractEnabledCheck = null;
        }
        return abstractEnabledCheck;
    }

    public final void storeEntry(KeyAlias aliasRecord, AbstractEnabledCheck abstractEnabledCheck) throws RecordStoreException, IOException {
        loadEntries();
        // An existing alias has its key replaced in place, and a new alias gets a new record. The
        // map changes before the write, so if the write throws, the cache holds the new key while
        // the error is logged and rethrown.
        KeyRecord keyRecord = (KeyRecord) this.entries.get(aliasRecord);
        if (keyRecord != null) {
            keyRecord.setKey(abstractEnabledCheck);
        } else {
            keyRecord = new KeyRecord(aliasRecord, abstractEnabledCheck);
            this.entries.put(aliasRecord, keyRecord);
        }
        synchronized (this.keyStore) {
            try {
                this.keyStore.recordStore = this.keyStore.factory.openRecordStore(this.keyStore.databaseName);
                this.keyStore.writeRecord(keyRecord.getStore());
            } catch (RecordStoreException e) {
                e.printStackTrace();
                throw e;
            } catch (IOException e2) {
                e2.printStackTrace();
                throw e2;
            } finally {
                try {
                    if (this.keyStore.recordStore != null) {
                        this.keyStore.recordStore.close();
                    } else {
                        throw new EmptyHandler();
                    }
                } catch (RecordStoreException e3) {
                }
            }
        }
    }

    public final void clearAll() throws PushRequestException, RecordStoreException {
        synchronized (this.keyStore) {
            // loaded stays true, so nothing is reloaded afterwards and lookups see an empty map.
            this.keyStore.deleteStore();
            this.entries.clear();
        }
    }

    public final AbstractEnabledCheck peekEntry(KeyAlias aliasRecord) throws RecordStoreException {
        loadEntries();
        // Same lookup as fetchEntry, but the map and the store are left unchanged; an unknown
        // alias gives null.
        KeyRecord keyRecord = (KeyRecord) this.entries.get(aliasRecord);
        if (keyRecord == null) {
            return null;
        }
        return keyRecord.getKey();
    }
}
